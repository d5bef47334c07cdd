package com.briroren.PERSEUS.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The download queue, oldest first, kept as Gson JSON in the PreferenceManager preferences.
 * Every call reads and writes the whole list, so a list handed out is a copy.
 */
public class NextMovieDownloadPreference {

    public static synchronized ArrayList<NextMovieDownload> getAllQueuedMovies() {
        String json = PreferenceManager.getPreference().getString(PreferenceConstant.DOWNLOADING_QUEUED_MOVIES);
        ArrayList<NextMovieDownload> queue = json == null ? null : new Gson().fromJson(json, new TypeToken<ArrayList<NextMovieDownload>>() {
        }.getType());
        return queue == null ? new ArrayList<>() : queue;
    }

    /**
     * Appends the movie unless its content id is already queued.
     */
    public static synchronized void saveQueuedMovie(NextMovieDownload nextMovieDownload) {
        ArrayList<NextMovieDownload> queue = getAllQueuedMovies();
        for (NextMovieDownload queued : queue) {
            if (TextUtils.equals(queued.getContentId(), nextMovieDownload.getContentId())) {
                return;
            }
        }
        queue.add(nextMovieDownload);
        save(queue);
    }

    public static synchronized void deleteQueuedMovie(String contentId) {
        ArrayList<NextMovieDownload> queue = getAllQueuedMovies();
        for (int i = 0; i < queue.size(); i++) {
            if (TextUtils.equals(queue.get(i).getContentId(), contentId)) {
                queue.remove(i);
                save(queue);
                return;
            }
        }
    }

    /**
     * Removes and returns the oldest queued movie; null when the queue is empty.
     */
    public static synchronized NextMovieDownload getNextQueuedMovie(Context context) {
        PreferenceManager.init(context);
        ArrayList<NextMovieDownload> queue = getAllQueuedMovies();
        if (queue.isEmpty()) {
            return null;
        }
        NextMovieDownload next = queue.remove(0);
        save(queue);
        return next;
    }

    private static void save(ArrayList<NextMovieDownload> queue) {
        PreferenceManager.getPreference().putString(PreferenceConstant.DOWNLOADING_QUEUED_MOVIES, new Gson().toJson(queue));
    }
}
