/*
 * Minimal list item holder with a container, a title text and a live icon, resolved once from the
 * item view and kept as the holder is reused for other positions.
 */
package com.briroren.PERSEUS.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briroren.PERSEUS.R;

public class SimpleVodLiveViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container_simple_vod_live;
    public TextView movie_name;
    public ImageView live_simple_vod_live;

    public SimpleVodLiveViewHolder(@NonNull View itemView) {
        super(itemView);
        // The title uses the simple_movie_name id, so this holder needs a layout that defines it.
        movie_name = itemView.findViewById(R.id.simple_movie_name);
        live_simple_vod_live = itemView.findViewById(R.id.live_simple_vod_live);
        container_simple_vod_live = itemView.findViewById(R.id.container_simple_vod_live);
    }
}
