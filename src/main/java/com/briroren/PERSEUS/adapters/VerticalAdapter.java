/*
 * Builds a vertical list of category rows. Each row is one HomeMovies, fetched from moviesHashMap
 * by the row's adapter position, and shown as a header above a horizontal RecyclerView backed by a
 * HorizontalAdapter. When the stored content order is "1", the row's movies are sorted with
 * MoviesNameComparator before display; otherwise they keep the order they arrive in. Header color
 * and language come from AppPreference, empty rows are hidden and the last row gets an extra
 * margin.
 */
package com.briroren.PERSEUS.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.interfaces.MimoMovieClickListener;
import com.briroren.PERSEUS.models.HomeMovies;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.MoviesNameComparator;
import com.briroren.PERSEUS.viewholders.VerticalViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class VerticalAdapter extends RecyclerView.Adapter<VerticalViewHolder> {

    private static final String TAG = "VerticalAdapter";

    private Context context;

    private ArrayList<Movies> movieList;

    private MimoMovieClickListener mimoMovieClickListener;

    /**
     * Keys are adapter positions from 0 to size - 1; a position missing from the map is bound with
     * nothing.
     */
    private HashMap<Integer, HomeMovies> moviesHashMap;

    private AppPreference appPreference;

    private Activity activity;
    private String parent;



    /**
     * The activity, parent string and click listener are only passed on to each HorizontalAdapter.
     */
    public VerticalAdapter(Context context, MimoMovieClickListener mimoMovieClickListener, Activity activity, String parent, HashMap<Integer, HomeMovies> moviesHashMap) {
        this.context = context;
        movieList = new ArrayList<>();
        this.mimoMovieClickListener = mimoMovieClickListener;
        this.moviesHashMap = moviesHashMap;
        appPreference = new AppPreference(this.context);
        this.activity = activity;
        this.parent = parent;
    }

    @NonNull
    @Override
    public VerticalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VerticalViewHolder(LayoutInflater.from(context).inflate(R.layout.vertical_recycler_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalViewHolder holder, int position) {
        setHorizontalMoviesList(holder, movieList, position);
    }

    @Override
    public int getItemCount() {
        // A null map yields zero rows.
        return moviesHashMap != null ? moviesHashMap.size() : 0;
    }


    private void showMargin(VerticalViewHolder holder){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 8, 0, 15);
        holder.vertical_linear_layout.setLayoutParams(params);
    }

    private void setHorizontalMoviesList(VerticalViewHolder holder, ArrayList<Movies> movieList, int position) {

        if(moviesHashMap != null) {
            HomeMovies moviesHome = moviesHashMap.get(position);
            if (moviesHome != null){

                // Applied only when the stored color is non-empty; it must parse with
                // Color.parseColor, which throws IllegalArgumentException otherwise.
                if (!TextUtils.isEmpty(appPreference.getTextColor())) {
                    holder.header.setTextColor(Color.parseColor(appPreference.getTextColor()));
                }

                holder.horizontal_recycler.setNestedScrollingEnabled(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
                holder.horizontal_recycler.setLayoutManager(layoutManager);
                if (moviesHome.getMoviesArrayList().size() > 0) {
                    // Content order "1" selects name sorting; any other value leaves the list as
                    // getMoviesArrayList returns it.
                    if (appPreference.getContentOrder().equals("1")) {
                        CommonUtils.showLogs(TAG, TAG+" ContentOrder :"+appPreference.getContentOrder());
                        ArrayList<Movies> moviesArrayList = moviesHome.getMoviesArrayList();
                        // Sorts the list returned by getMoviesArrayList in place, so later reads
                        // of that same list object also see the sorted order.
                        Collections.sort(moviesArrayList, new MoviesNameComparator());
                        HorizontalAdapter horizontalAdapter = new HorizontalAdapter(this.context, moviesArrayList, mimoMovieClickListener, activity, parent);
                        holder.horizontal_recycler.setAdapter(horizontalAdapter);
                    } else {
                        HorizontalAdapter horizontalAdapter = new HorizontalAdapter(this.context, moviesHome.getMoviesArrayList(), mimoMovieClickListener, activity, parent);
                        holder.horizontal_recycler.setAdapter(horizontalAdapter);
                    }
                    // The header text is the name at the current language index, so that index
                    // must lie inside the name list.
                    holder.header.setText(setHeaderNameNew(moviesHome.getName()));
                    holder.header.setVisibility(View.VISIBLE);
                    holder.horizontal_recycler.setVisibility(View.VISIBLE);
                }else{
                    // With no movies, the header and row are set to GONE, which keeps the row
                    // count tied to the map size.
                    holder.header.setVisibility(View.GONE);
                    holder.horizontal_recycler.setVisibility(View.GONE);
                }
                // Only the row at size - 1 gets the 8 top and 15 bottom margin from showMargin.
                if(position==moviesHashMap.size()-1){
                    showMargin(holder);
                }
            }
        }
    }

    private String setHeaderNameNew(ArrayList<String> name) {
        return name.get(appPreference.getCurrentLanguagePosition());
    }

}
