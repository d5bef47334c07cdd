/*
 * Caches the views of one horizontally scrolling poster item: its title, image, gradient overlay,
 * two containers and a premium badge. The constructor resolves each view once by its phone layout
 * id, so binding code reads the public fields directly.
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

public class HorizontalViewHolder extends RecyclerView.ViewHolder {


    public TextView movie_name;
    public ImageView imageView;
    public LinearLayout gradient_vod;
    public RelativeLayout hori_cont;
    public RelativeLayout container_name_hori;
    public ImageView premium_image;;

    /**
     * Each lookup returns null when the inflated layout has no view with that id.
     */
    public HorizontalViewHolder(@NonNull View itemView) {
        super(itemView);
        movie_name = itemView.findViewById(R.id.movie_name);
        imageView = itemView.findViewById(R.id.recycler_image_view);
        gradient_vod = itemView.findViewById(R.id.gradient_vod);
        hori_cont = itemView.findViewById(R.id.hori_cont);
        premium_image = itemView.findViewById(R.id.premium_image);
        container_name_hori = itemView.findViewById(R.id.container_name_hori);
    }
}
