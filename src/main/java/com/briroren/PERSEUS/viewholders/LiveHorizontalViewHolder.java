/*
 * Caches the title, image, gradient and container views of one live item in a horizontal row,
 * resolving them once from the item view so binding code reaches them through the public fields.
 */
package com.briroren.PERSEUS.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briroren.PERSEUS.R;

public class LiveHorizontalViewHolder extends RecyclerView.ViewHolder {

    public TextView movie_name;
    public ImageView imageView;
    public RelativeLayout live_hori_cont;
    public RelativeLayout container_name_hori_live;
    public LinearLayout gradient;


    /**
     * The gradient field uses the plain gradient id rather than a live-suffixed one like the other
     * views here.
     */
    public LiveHorizontalViewHolder(@NonNull View itemView) {
        super(itemView);
        movie_name = itemView.findViewById(R.id.movie_name_live);
        imageView = itemView.findViewById(R.id.recycler_image_view_live);
        gradient = itemView.findViewById(R.id.gradient);
        container_name_hori_live = itemView.findViewById(R.id.container_name_hori_live);
        live_hori_cont = itemView.findViewById(R.id.live_hori_cont);

    }
}
