/*
 * Phone counterpart of the TV row holder: a header text, a nested horizontal RecyclerView and the
 * wrapping linear layout, each resolved once by its unsuffixed id.
 */
package com.briroren.PERSEUS.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briroren.PERSEUS.R;

public class VerticalViewHolder extends RecyclerView.ViewHolder {

    public TextView header;
    public RecyclerView horizontal_recycler;
    public LinearLayout vertical_linear_layout;

    /**
     * Because the nested RecyclerView is cached here, it is kept when the outer row is recycled
     * for another position.
     */
    public VerticalViewHolder(@NonNull View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.movie_header);
        horizontal_recycler = itemView.findViewById(R.id.horizontal_recycler);
        vertical_linear_layout = itemView.findViewById(R.id.vertical_linear_layout);
    }
}
