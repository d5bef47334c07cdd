/*
 * Holds one row of a vertical list, showing a header text above a nested horizontal RecyclerView
 * and the linear layout around them, found by the _tv layout ids. The nested list shows nothing
 * until it is given its own adapter and layout manager.
 */
package com.briroren.PERSEUS.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briroren.PERSEUS.R;

public class TVVerticalViewHolder extends RecyclerView.ViewHolder {

    public TextView header;
    public RecyclerView horizontal_recycler;
    public LinearLayout vertical_linear_layout;

    public TVVerticalViewHolder(@NonNull View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.movie_header_tv);
        horizontal_recycler = itemView.findViewById(R.id.horizontal_recycler_tv);
        vertical_linear_layout = itemView.findViewById(R.id.vertical_linear_layout_tv);
    }
}
