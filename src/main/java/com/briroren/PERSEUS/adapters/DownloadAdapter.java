/*
 * Lists the movies of the downloads screen and chooses which icons, progress bar and warning each
 * row shows. The choice depends on whether a folder named after the movie exists on disk and on
 * download state held in public fields. The owner can set movieId, progressPercent and
 * downloadStatus for one movie. onBindViewHolder reads them when that movie's row is bound and
 * clears them once the status is 1, 2 or 11. Each row also gets a title in the current language, a
 * thumbnail from local storage or from the image CDN, and click handlers that forward the movie,
 * its position and some row views to a DownloadMovieClickListener.
 */
package com.briroren.PERSEUS.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.interfaces.DownloadMovieClickListener;
import com.briroren.PERSEUS.models.MovieLanguages;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.utils.AppColor;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.AppStaticText;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.viewholders.DownloadViewHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {

    /**
     * Backing list read on every bind; it must not be null, since getItemCount reads its size
     * directly.
     */
    ArrayList<Movies> moviesArrayList;
    Context context;
    DownloadMovieClickListener downloadMovieClickListener;
    private static final String TAG = "DownloadAdapter";
    /**
     * Recomputed on each bind: usernamePath is the root from BaseActivity, and dirpath is the
     * current user's folder under it.
     */
    private String dirpath, usernamePath;
    /**
     * Reused across binds and refilled from preferences with the ids of movies that have a source
     * error.
     */
    private ArrayList<String> sourceErrorList;
    private AppPreference appPreference;
    private AppStaticText appStaticText;

    /**
     * Status of the tracked movie; only 1, 2 and 11 are acted on, and any other value with
     * progress at 100 leaves the row's views as the holder had them and keeps the tracking fields.
     */
    public int downloadStatus;
    /**
     * Percent drawn on the progress bar; any value other than 100 keeps the tracked row in its
     * progress layout.
     */
    public long progressPercent;
    public String movieId;
    public int position;
    private AppColor appColor;

    public DownloadAdapter(ArrayList<Movies> moviesArrayList, Context context, DownloadMovieClickListener downloadMovieClickListener) {
        this.moviesArrayList = moviesArrayList;
        this.downloadMovieClickListener = downloadMovieClickListener;
        this.context = context;
        appPreference = new AppPreference(context);
        appStaticText = AppStaticText.getInstance(appPreference);
        sourceErrorList = new ArrayList<>();
        appColor = AppColor.getInstance(appPreference);
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new DownloadViewHolder(LayoutInflater.from(context).inflate(R.layout.my_downloads_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException if a stored color string cannot be
        // parsed.
        holder.container.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        Movies movie = moviesArrayList.get(position);
        String movie_name = setMovieNameNew(movie);
        holder.movieName.setText(movie_name);
        holder.movieName.setTextColor(Color.parseColor(appPreference.getTextColor()));
        holder.queued.setText(appStaticText.getQueueText());

        usernamePath = BaseActivity.getRootDirPath(context);
        // Downloads live under root/user name; the folder is created on the first bind that finds
        // it absent, and dirpath ends up as its absolute path in both branches.
        File dir = new File(usernamePath, appPreference.getUserName());
        if (!dir.exists()) {
            dir.mkdir();
            dirpath = dir.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirpath);
        } else {
            dirpath = dir.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirpath);
        }

        // A row is treated as downloaded or downloading only when an entry named after the movie
        // id exists in the user's folder; otherwise it falls to the queued layout below.
        File file = new File(dirpath, movie.getMovieId());

        if (file.exists()) {

            CommonUtils.showLogs(TAG, "downloadStatus adapter :" + downloadStatus + " progress :" + progressPercent + " movieId " + movieId + " all movieId :" + movie.getMovieId());

            // Every row except the tracked movie's, and every row when nothing is tracked, is
            // drawn from disk state and the source error list alone.
            if (TextUtils.isEmpty(movieId) || !movieId.equalsIgnoreCase(movie.getMovieId())) {

                sourceErrorList.clear();
                sourceErrorList.addAll(CommonUtils.getSourceErrorContent(appPreference));

                // Movies listed with a source error show the play icon, the menu and the warning,
                // with the progress bar and the cancel icon hidden.
                if (sourceErrorList.contains(movie.getMovieId())) {
                    holder.queued.setVisibility(View.GONE);
                    holder.stream_icon.setImageResource(R.drawable.play_new);
                    holder.download_icon.setVisibility(View.GONE);
                    holder.menu_button.setVisibility(View.VISIBLE);
                    holder.download_progress.setVisibility(View.GONE);
                    holder.source_error_warning.setVisibility(View.VISIBLE);
                    CommonUtils.showLogs(TAG, "source visible " + setMovieNameNew(movie) + " list" + sourceErrorList);
                } else {
                    holder.queued.setVisibility(View.GONE);
                    holder.stream_icon.setImageResource(R.drawable.downloaded);
                    holder.download_icon.setVisibility(View.GONE);
                    holder.menu_button.setVisibility(View.VISIBLE);
                    holder.download_progress.setVisibility(View.GONE);
                    holder.source_error_warning.setVisibility(View.GONE);
                }
            } else {
                // While the tracked movie is downloading, for example at progressPercent 42, the
                // bar shows 42 next to the cancel icon and its end alignment is cleared.
                if (progressPercent != 100) {
                    setLayoutForDownloadProgress(holder, "0");
                    holder.download_progress.setVisibility(View.VISIBLE);
                    holder.download_progress.setProgress((int) progressPercent);
                    holder.download_icon.setVisibility(View.VISIBLE);
                    holder.queued.setVisibility(View.GONE);
                    holder.menu_button.setVisibility(View.GONE);
                    holder.stream_icon.setImageResource(R.drawable.play_new);
                    holder.source_error_warning.setVisibility(View.GONE);
                    CommonUtils.showLogs(TAG, "calling when downloading position :" + position);
                } else if (downloadStatus == 1) {
                    setLayoutForDownloadProgress(holder, "-1");
                    holder.download_icon.setVisibility(View.GONE);
                    holder.download_progress.setVisibility(View.GONE);
                    holder.queued.setVisibility(View.GONE);
                    holder.menu_button.setVisibility(View.VISIBLE);
                    holder.stream_icon.setImageResource(R.drawable.downloaded);
                    holder.source_error_warning.setVisibility(View.GONE);
                    movieId = null;
                    progressPercent = 0;
                    downloadStatus = 0;
                } else if (downloadStatus == 2) {
                    setLayoutForDownloadProgress(holder, "-1");
                    holder.download_icon.setVisibility(View.GONE);
                    holder.queued.setVisibility(View.GONE);
                    holder.menu_button.setVisibility(View.VISIBLE);
                    holder.download_progress.setVisibility(View.GONE);
                    holder.stream_icon.setImageResource(R.drawable.play_new);
                    holder.source_error_warning.setVisibility(View.GONE);
                    movieId = null;
                    progressPercent = 0;
                    downloadStatus = 0;
                } else if (downloadStatus == 11) {
                    setLayoutForDownloadProgress(holder, "-1");
                    holder.download_icon.setVisibility(View.GONE);
                    holder.queued.setVisibility(View.GONE);
                    holder.menu_button.setVisibility(View.VISIBLE);
                    holder.download_progress.setVisibility(View.GONE);
                    holder.stream_icon.setImageResource(R.drawable.play_new);
                    holder.source_error_warning.setVisibility(View.VISIBLE);
                    movieId = null;
                    progressPercent = 0;
                    downloadStatus = 0;
                }
                CommonUtils.showLogs(TAG, "calling when downloading complete movieId " + TextUtils.isEmpty(movieId));
            }

        } else {
            // With no folder for the movie yet, the row shows the queued label and the menu, and
            // hides the cancel icon, progress bar and warning.
            holder.download_icon.setVisibility(View.GONE);
            holder.queued.setVisibility(View.VISIBLE);
            holder.menu_button.setVisibility(View.VISIBLE);
            holder.stream_icon.setImageResource(R.drawable.play_new);
            holder.download_progress.setVisibility(View.GONE);
            holder.source_error_warning.setVisibility(View.GONE);
        }

        // The name area, the main area and the image all open the same movie.
        holder.movie_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadMovieClickListener.onMovieClick(movie.getMovieId(), movie);
            }
        });
        holder.main_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadMovieClickListener.onMovieClick(movie.getMovieId(), movie);
            }
        });

        holder.image_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadMovieClickListener.onMovieClick(movie.getMovieId(), movie);
            }
        });

        // The warning, cancel and menu taps hand the row's own views to the listener so it can
        // change them directly. They pass the position captured at bind time.
        holder.source_error_warning.setOnClickListener(view -> downloadMovieClickListener.onSourceErrorButtonClick(movie, holder.download_icon, holder.source_error_warning,holder.stream_icon,position,holder.queued));

        // The cancel tap always sends the same fixed confirmation message.
        holder.download_icon.setOnClickListener(view -> downloadMovieClickListener.onDownloadCancelButtonClick(movie.getMovieId(), movie, position, "Are you sure you want to cancel!"));
        holder.menu_button.setOnClickListener(view -> downloadMovieClickListener.onMenuButtonClicked(movie, position,holder.download_icon,holder.stream_icon,holder.queued));
        // Only the last row hides its divider.
        if (position == moviesArrayList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }


        // The thumbnail is looked up inside the movie's own folder as newthumbnail2_ followed by
        // the id and .png.
        File bitmap = new File(file, "newthumbnail2_" + movie.getMovieId() + ".png");
        CommonUtils.showLogs(TAG, "path :" + bitmap.getAbsolutePath());
        if (bitmap.exists()) {
            CommonUtils.showLogs(TAG, "bitmap found");

            Bitmap bitmap1 = null;
            FileInputStream streamIn = null;
            try {
                streamIn = new FileInputStream(bitmap);
                // decodeStream returns null for data it cannot decode, and a missing file also
                // leaves bitmap1 null; in both cases the image view is cleared.
                bitmap1 = BitmapFactory.decodeStream(streamIn);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally, so it is released whether or not decoding
                // succeeded.
                if (streamIn != null) {
                    try {
                        streamIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            holder.image_asset.setImageBitmap(bitmap1);
        } else {
            String image_url;
            // The remote URL is the CDN prefix from preferences plus the detail image path when
            // movie images exist, or else the thumbnail path.
            if (moviesArrayList.get(position).getMovieImages() != null) {
                image_url = appPreference.getImageCdn() + moviesArrayList.get(position).getMovieImages().getDetail();
            } else {
                image_url = appPreference.getImageCdn() + moviesArrayList.get(position).getThumbnailImage();
            }
            CommonUtils.showLogs(TAG, "image url :" + image_url);
            // Glide centre-crops the image into a SimpleTarget, which sets the drawable on the
            // row's image view; a failed load shows the placeholder instead.
            Glide.with(context).load(image_url).
                    centerCrop()
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            holder.image_asset.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            CommonUtils.showLogs(TAG, "image loading error");
                            holder.image_asset.setImageResource(R.drawable.placeholder);
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return moviesArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the adapter position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position it was first created for.
        return position;
    }

    /**
     * State "0" clears ALIGN_PARENT_END by passing subject 0, and any other string sets it with
     * -1, which is RelativeLayout.TRUE. The params are changed in place and set back so the view
     * lays out again.
     */
    private void setLayoutForDownloadProgress(DownloadViewHolder holder, String state) {
        if (state.equalsIgnoreCase("0")) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.download_progress.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
            holder.download_progress.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.download_progress.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
            holder.download_progress.setLayoutParams(lp);
        }
    }

    /**
     * Picks a title. With three languages and stored position 1, it uses the second language's
     * title. With no languages and an empty movie name, it returns the fixed fallback string.
     */
    private String setMovieNameNew(Movies movie) {
        String movieName;
        if (movie.getMovieLanguages() != null && movie.getMovieLanguages().size() > 0
                && appPreference.getCurrentLanguagePosition() < movie.getMovieLanguages().size()) {
            // A stored language position not below the list size falls through to the movie name.
            movieName = ((MovieLanguages) movie.getMovieLanguages().get(appPreference.getCurrentLanguagePosition())).getTitle();
        } else if (!TextUtils.isEmpty(movie.getMovieName())) {
            movieName = movie.getMovieName();
        } else {
            movieName = "Acme Media";
        }
        return movieName;
    }
}
