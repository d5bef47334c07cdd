/*
 * Builds the TV home screen's vertical list of category rows. Each row is one HomeMovies, looked
 * up in moviesHashMap with the row's adapter position as the key, and shown as a header above a
 * horizontal RecyclerView backed by a TVHorizontalAdapter. Binding sets the header color from
 * AppPreference, hides rows with no movies and adds a margin to the last row. Each bound row also
 * gets a scroll listener that writes one shared scroll flag into AppPreference, so the flag
 * reflects whichever row scrolled last.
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
import com.briroren.PERSEUS.viewholders.TVVerticalViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class TVVerticalAdapter extends RecyclerView.Adapter<TVVerticalViewHolder> {

    private static final String TAG = "VerticalAdapter";

    private Context context;

    private ArrayList<Movies> movieList;

    private MimoMovieClickListener mimoMovieClickListener;

    /**
     * Row source keyed by adapter position; its size is the row count, so keys are expected to run
     * from 0 to size - 1, and a position with no key binds nothing.
     */
    private HashMap<Integer, HomeMovies> moviesHashMap;

    private AppPreference appPreference;

    private Activity activity;
    private String parent;



    /**
     * The click listener, activity and parent string are not used here directly; they are
     * forwarded unchanged to every TVHorizontalAdapter created for a row.
     */
    public TVVerticalAdapter(Context context, MimoMovieClickListener mimoMovieClickListener, Activity activity, String parent, HashMap<Integer, HomeMovies> moviesHashMap) {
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
    public TVVerticalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TVVerticalViewHolder(LayoutInflater.from(context).inflate(R.layout.vertical_recycler_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TVVerticalViewHolder holder, int position) {
        setHorizontalMoviesList(holder, movieList, position);
    }

    @Override
    public int getItemCount() {
        // A null map gives an empty list instead of failing.
        return moviesHashMap != null ? moviesHashMap.size() : 0;
    }

    private void showMargin(TVVerticalViewHolder holder){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 8, 0, 15);
        holder.vertical_linear_layout.setLayoutParams(params);
    }

    private void setHorizontalMoviesList(TVVerticalViewHolder holder, ArrayList<Movies> movieList, int position) {

            if(moviesHashMap != null) {
            HomeMovies moviesHome = moviesHashMap.get(position);
            if (moviesHome != null) {

                // The stored color is applied only when non-empty, and it must be a string
                // Color.parseColor accepts, such as #RRGGBB, or parsing throws
                // IllegalArgumentException.
                if (!TextUtils.isEmpty(appPreference.getTextColor())) {
                    holder.header.setTextColor(Color.parseColor(appPreference.getTextColor()));
                }

                holder.horizontal_recycler.setNestedScrollingEnabled(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
                holder.horizontal_recycler.setLayoutManager(layoutManager);
                // Recycled holders keep listeners from earlier binds, so these are cleared before
                // setScrollListener adds a new one; otherwise each rebind would stack another
                // listener on the same row.
                holder.horizontal_recycler.clearOnScrollListeners();
                if (moviesHome.getMoviesArrayList().size() > 0) {
                    TVHorizontalAdapter horizontalAdapter = new TVHorizontalAdapter(this.context, moviesHome.getMoviesArrayList(), mimoMovieClickListener, activity, parent);
                    holder.horizontal_recycler.setAdapter(horizontalAdapter);
                    holder.header.setVisibility(View.VISIBLE);
                    holder.horizontal_recycler.setVisibility(View.VISIBLE);
                    holder.header.setText(setHeaderNameNew(moviesHome.getName()));
                    setScrollListener(holder.horizontal_recycler);
                }else{
                    // Rows with no movies are collapsed to GONE rather than removed, so the row
                    // count stays equal to the map size.
                    holder.header.setVisibility(View.GONE);
                    holder.horizontal_recycler.setVisibility(View.GONE);
                }
                // Only the last row, at index size - 1, gets the extra top and bottom margin.
                if(position==moviesHashMap.size()-1){
                    showMargin(holder);
                }
            }
        }
    }

    /**
     * Header names are stored one per language and picked by the current language index; for
     * example, index 1 on a two-element list returns the second name.
     */
    private String setHeaderNameNew(ArrayList<String> name) {
        return name.get(appPreference.getCurrentLanguagePosition());
    }

    private void setScrollListener(RecyclerView recyclerView) {
        // Read once per bind; it is the horizontal LinearLayoutManager set on this row just before
        // the call.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int pastVisiblesItems = 0;
                int totalItemCount = 0;
                int visibleItemCount = 0;

                if (linearLayoutManager != null) {
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    totalItemCount = linearLayoutManager.getItemCount();
                    visibleItemCount = linearLayoutManager.getChildCount();
                }
                CommonUtils.showLogs(TAG, "onScrolled " + "pastVisiblesItems " + pastVisiblesItems + " totalItemCount " + totalItemCount + " visibleItemCount " + visibleItemCount);
                // getChildCount counts laid-out children, partly visible ones included, so the
                // flag is true only when the adapter has no more items than that; for example, 4
                // items with 4 children gives true, while 20 items with 6 children gives false.
                if ((visibleItemCount) >= (totalItemCount)) {
                    appPreference.setScroll(true);
                    CommonUtils.showLogs(TAG, "onScrolled " + "Reached Last Item");
                }else{
                    appPreference.setScroll(false);
                }
            }
        });
    }

}
