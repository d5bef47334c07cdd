/*
 * Holds the views of one download list row, looking each up once from the inflated item view so
 * binding code can reach them through public fields without repeated findViewById calls. Each
 * field is filled in the constructor by its resource id, and a lookup returns null when the layout
 * passed in has no view with that id.
 */
package com.briroren.PERSEUS.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.briroren.PERSEUS.R;

public class DownloadViewHolder extends RecyclerView.ViewHolder{

    public RelativeLayout movie_name_container;
    public LinearLayout main_area;
    public LinearLayout divider;
    public ImageView download_icon;
    public ImageView image_asset;
    public ImageView menu_button;
    public ImageView stream_icon;
    public ImageView source_error_warning;
    public TextView queued;
    /**
     * Circular progress view from the circularprogressbar library, bound to the progress_download
     * id.
     */
    public CircularProgressBar download_progress;
    public TextView movieName;
    public LinearLayout container;
    public RecyclerView bitrate_recycler_view;


    /**
     * Runs once when the holder is created; RecyclerView later reuses the same holder for other
     * rows, so these cached views stay while the data shown in them changes with each bind.
     */
    public DownloadViewHolder(@NonNull View itemView) {
        super(itemView);
        movie_name_container = itemView.findViewById(R.id.movie_name_container_download);
        main_area = itemView.findViewById(R.id.main_area_download);
        divider = itemView.findViewById(R.id.divider_linear_download);
        download_icon = itemView.findViewById(R.id.download_icon_download);
        image_asset = itemView.findViewById(R.id.image_asset_download);
        menu_button = itemView.findViewById(R.id.menu_button_download);
        stream_icon = itemView.findViewById(R.id.stream_icon_download);
        menu_button = itemView.findViewById(R.id.menu_button_download);
        download_progress = itemView.findViewById(R.id.progress_download);
        movieName = itemView.findViewById(R.id.movie_name_download);
        container = itemView.findViewById(R.id.container_view_holder_download);
        queued = itemView.findViewById(R.id.queued_download);
        source_error_warning = itemView.findViewById(R.id.source_error_warning);
    }

}
