/*
 * Lists the encoding profiles of a movie, one MoviePackaging per row. Each row inflates
 * check_download_dialog and fills its labels with audio bitrate, resolution, bitrate and max GOP
 * value.
 */
package com.briroren.PERSEUS.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.models.MoviePackaging;
import com.briroren.PERSEUS.viewholders.StatViewHolder;

import java.util.ArrayList;

public class StatRecyclerAdapter extends RecyclerView.Adapter<StatViewHolder> {
    private Context context;
    private ArrayList<MoviePackaging> moviePackagings;

    public StatRecyclerAdapter(Context context, ArrayList<MoviePackaging> moviePackagings) {
        this.context = context;
        this.moviePackagings = moviePackagings;
    }

    @NonNull
    @Override
    public StatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.check_download_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StatViewHolder holder, int position) {
        MoviePackaging moviePackaging = moviePackagings.get(position);
        holder.audioBitrate.setText("Audio Bitrate : " + moviePackaging.getAudioBitrate());
        // Profiles are numbered from one, so position 0 shows "Profile : 1" and position 2 shows
        // "Profile : 3".
        holder.position_number.setText("Profile : " + String.valueOf(position + 1));
        holder.resolution.setText("Resolution : " + moviePackaging.getResolution());
        holder.bitrate.setText("Bitrate : " + moviePackaging.getBitrate());
        // The max GOP label shows the model's map_gap value.
        holder.map.setText("Max Gop : " + moviePackaging.getMap_gap());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list handed to the constructor, so an empty list shows no
        // rows.
        return moviePackagings.size();
    }
}
