/*
 * Holds the views of one search result row: a name, a thumbnail, a live marker, a play-or-live
 * icon and two containers. The constructor resolves them once from the inflated item view, so
 * binding code reads the public fields directly.
 */
package com.briroren.PERSEUS.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briroren.PERSEUS.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container_view_holder_search;
    public ImageView image_search;
    public ImageView live_search;
    public TextView movie_name_search;
    public ImageView play_or_live_icon;
    public RelativeLayout image_container_search_item;


    /**
     * Lookup order does not matter here, since each field depends only on its own id.
     */
    public SearchViewHolder(@NonNull View itemView) {
        super(itemView);
        movie_name_search = itemView.findViewById(R.id.movie_name_search);
        image_search = itemView.findViewById(R.id.image_search);
        live_search = itemView.findViewById(R.id.live_search);
        container_view_holder_search = itemView.findViewById(R.id.container_view_holder_search);
        play_or_live_icon = itemView.findViewById(R.id.play_or_live_icon);
        image_container_search_item = itemView.findViewById(R.id.image_container_search_item);
    }
}
