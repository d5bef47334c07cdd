/*
 * Holds the five text views of one stats row, looked up once from the item view so each bind only
 * has to set text.
 */
package com.briroren.PERSEUS.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briroren.PERSEUS.R;

public class StatViewHolder extends RecyclerView.ViewHolder {

    /**
     * The map field is bound to the max_gap_stat id and position_number to profiles_position, so
     * these field names differ from the ids they show.
     */
    public TextView map, resolution, bitrate, audioBitrate, position_number;

    public StatViewHolder(@NonNull View itemView){
        super(itemView);

        map = itemView.findViewById(R.id.max_gap_stat);
        resolution = itemView.findViewById(R.id.resolution_stat);
        bitrate = itemView.findViewById(R.id.bitrate_stat);
        audioBitrate = itemView.findViewById(R.id.audiobitrate_stat);
        position_number = itemView.findViewById(R.id.profiles_position);
    }
}
