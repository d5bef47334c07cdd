/*
 * Has the same fields as the phone horizontal poster holder, but each view is looked up by an id
 * ending in _tv, so it must be built from a layout that defines those ids.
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

public class HorizontalViewHolderTV extends RecyclerView.ViewHolder {


    public TextView movie_name;
    public ImageView imageView;
    public LinearLayout gradient_vod;
    public RelativeLayout hori_cont;
    public RelativeLayout container_name_hori;
    public ImageView premium_image;;

    /**
     * Binding code can treat both poster holders alike by field name, yet they are separate types
     * whose only shared parent is RecyclerView.ViewHolder.
     */
    public HorizontalViewHolderTV(@NonNull View itemView) {
        super(itemView);
        movie_name = itemView.findViewById(R.id.movie_name_tv);
        imageView = itemView.findViewById(R.id.recycler_image_view_tv);
        gradient_vod = itemView.findViewById(R.id.gradient_vod_tv);
        hori_cont = itemView.findViewById(R.id.hori_cont_tv);
        premium_image = itemView.findViewById(R.id.premium_image_tv);
        container_name_hori = itemView.findViewById(R.id.container_name_hori_tv);
    }
}
