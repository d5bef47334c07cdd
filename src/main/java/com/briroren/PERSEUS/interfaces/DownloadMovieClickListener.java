/*
 * Callback contract for actions on the download list. Each method hands the implementer the
 * affected Movies item. Five of the seven methods also pass the row's ImageViews and status
 * TextView, so the handler can swap icons and update status text directly without looking the row
 * up again.
 */
package com.briroren.PERSEUS.interfaces;

import android.widget.ImageView;
import android.widget.TextView;

import com.briroren.PERSEUS.models.Movies;

public interface DownloadMovieClickListener {
    void onMovieClick(String catName, Movies movie);
    void onBottomFragmentClicked(
            String catName,
            String quality,
            Movies movie,
            ImageView deleteImageView,
            ImageView restartImageView,
            int downloadStatus,
            TextView textView
    );

    /**
     * The movie id is passed separately here, as well as inside the Movies object.
     */
    void onDownloadCancelButtonClick(
            String catName, Movies movie, int downloadStatus, String movieId
    );
    void onMenuButtonClicked(
            Movies movies,
            int position,
            ImageView imageViewRestart,
            ImageView imageViewDeleteImage,
            TextView textViewDownloadStatus
    );
    void onSourceErrorButtonClick(Movies mediaTrayModel, ImageView imageView, ImageView imageViewLoadingIndicator, ImageView imageViewErrorIcon, int position, TextView textViewDownloadStatus);
    /**
     * The content id string is passed alongside the Movies object, together with the button and
     * loading indicator to toggle.
     */
    void onDeleteButtonCLick(String contentId, ImageView button, Movies mediaTrayModel, ImageView imageViewLoadingIndicator);
    void onRemoveFromQueuedClicked(Movies mediaTrayModel, ImageView imageView, ImageView restartImageView, int position, TextView textViewDownloadStatus);
}
