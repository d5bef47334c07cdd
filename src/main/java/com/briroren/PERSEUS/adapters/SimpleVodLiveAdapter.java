/*
 * Shows a list of movies as text-only rows with a title and an optional live badge, each row a
 * thirteenth of the display height. When the stored content-order preference is "1", the
 * constructor sorts the list with MoviesNameComparator before any row is bound. Taps on a row go
 * to the click listener with the content type "simpleVodLIve", the row label, false and the
 * position.
 */
package com.briroren.PERSEUS.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.interfaces.MimoMovieClickListener;
import com.briroren.PERSEUS.models.MovieLanguages;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.MoviesNameComparator;
import com.briroren.PERSEUS.viewholders.SimpleVodLiveViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public class SimpleVodLiveAdapter extends RecyclerView.Adapter<SimpleVodLiveViewHolder>{
    private Context context;
    private AppPreference appPreference;
    private ArrayList<Movies> moviesArrayList;
    private MimoMovieClickListener mimoMovieClickListener;
    private String parent;
    private Activity activity;
    /**
     * Logs from this adapter go under the same tag as HorizontalAdapter's.
     */
    private static final String TAG = "HorizontalAdapter";

    public SimpleVodLiveAdapter(Context context, ArrayList<Movies> movieList, MimoMovieClickListener mimoMovieClickListener, Activity activity, String parent) {
        this.context = context;
        this.mimoMovieClickListener = mimoMovieClickListener;
        this.moviesArrayList = movieList;
        this.appPreference = new AppPreference(context);
        this.activity = activity;
        this.parent=parent;
        // The check is case-sensitive, unlike the flag checks elsewhere. Collections.sort reorders
        // the caller's list object in place, so the caller sees the new order too; sorting happens
        // only here, so later changes to the list are not re-sorted by this adapter.
        if(this.appPreference.getContentOrder().equals("1")) {
            Collections.sort(this.moviesArrayList,new MoviesNameComparator());
        }
    }

    @NonNull
    @Override
    public SimpleVodLiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleVodLiveViewHolder(LayoutInflater.from(context).inflate(R.layout.simple_vod_live_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SimpleVodLiveViewHolder holder, final int position) {
        final Movies movies = moviesArrayList.get(position);
        setDim(holder);
        // The badge shows only for a live movie whose external flag is "0" or the literal text
        // "null", ignoring case; an empty or any other external flag hides it.
        if(movies.getIsLive().equalsIgnoreCase("1")){
            if (!TextUtils.isEmpty(movies.getIsExternal())) {
                if (movies.getIsExternal().equalsIgnoreCase("0") || movies.getIsExternal().equalsIgnoreCase("null")) {
                    holder.live_simple_vod_live.setImageResource(R.drawable.live);
                    holder.live_simple_vod_live.setVisibility(View.VISIBLE);
                } else
                    holder.live_simple_vod_live.setVisibility(View.GONE);
            } else {
               CommonUtils.showLogs(TAG,"getIsExternal null 1" );
                holder.live_simple_vod_live.setVisibility(View.GONE);
            }
        }else{
            holder.live_simple_vod_live.setVisibility(View.GONE);
        }
        holder.movie_name.setText(setMovieNameNew(movies));
        // The whole container takes the tap, and the call passes false where the horizontal row
        // passes true.
        holder.container_simple_vod_live.setOnClickListener(view -> {
            if(mimoMovieClickListener != null){
                mimoMovieClickListener.onMovieClick(movies,"simpleVodLIve",parent,false,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called on it directly.
        return moviesArrayList.size();
    }

    private void setDim(SimpleVodLiveViewHolder holder){
        if(activity != null){
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            // Integer division: a 1920-pixel-tall display gives 1920 / 13 = 147 pixels per row.
            holder.container_simple_vod_live.getLayoutParams().height = height/13;
            CommonUtils.showLogs(TAG,"image height list :" + height/15);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are recycled only into the same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the title at the stored language position when the list holds it. Otherwise it uses
     * the movie name, and a fixed default when that name is empty.
     */
    private String setMovieNameNew(Movies movies){
        String movieName ="Lumetra";
        // With stored position 0 and any non-empty language list, entry 0's title is used.
        if(movies.getMovieLanguages() != null && movies.getMovieLanguages().size() > appPreference.getCurrentLanguagePosition()){
            movieName = ((MovieLanguages) movies.getMovieLanguages().get(appPreference.getCurrentLanguagePosition())).getTitle();
        } else{
            if(!TextUtils.isEmpty(movies.getMovieName())){
                movieName = movies.getMovieName();
            }
        }
        return movieName;
    }
}
