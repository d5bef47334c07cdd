/*
 * Fills a horizontal row of movie tiles, each a quarter of the screen wide, from a list of Movies.
 * Binding sizes the tile and asks Glide for the thumbnail. On failure it tries the images-object
 * thumbnail, then the legacy thumbnail, then an image named after the movie id, and finally a
 * placeholder. It also picks a premium or live badge from the movie's string flags, sets the title
 * for the current language, and shows or tints the title overlay from stored preferences. Taps go
 * to the click listener with the tile's position and the row label.
 */
package com.briroren.PERSEUS.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.interfaces.MimoMovieClickListener;
import com.briroren.PERSEUS.models.MovieLanguages;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.NetworkUtils;
import com.briroren.PERSEUS.viewholders.HorizontalViewHolder;

import java.util.ArrayList;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalViewHolder>{
    private Context context;
    private AppPreference appPreference;
    /**
     * The caller's list object itself, read by position on every bind; size() is called on it
     * directly, so it must not be null.
     */
    private ArrayList<Movies> moviesArrayList;
    private MimoMovieClickListener mimoMovieClickListener;
    private Activity activity;
    /**
     * Label of the row this adapter fills; it gates one debug log and is passed to the click
     * listener with every tap.
     */
    private String parent;
    private NetworkUtils networkUtils;
    private static final String TAG = "HorizontalAdapter";

    public HorizontalAdapter(Context context, ArrayList<Movies> movieList, MimoMovieClickListener mimoMovieClickListener, Activity activity, String parent) {
        this.context = context;
        this.mimoMovieClickListener = mimoMovieClickListener;
        this.moviesArrayList = movieList;
        this.appPreference = new AppPreference(context);
        this.activity = activity;
        this.parent = parent;
        this.networkUtils = new NetworkUtils(context);
    }

    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalViewHolder(LayoutInflater.from(context).inflate(R.layout.horizontal_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HorizontalViewHolder holder, final int position) {
        final Movies movies = moviesArrayList.get(position);
        // Without braces the condition covers only the next log call, so the list is logged only
        // for a row whose parent is "Movies" in any letter case.
        if(parent.equalsIgnoreCase("Movies"))
        CommonUtils.showLogs(TAG,"position moviesArrayList :" + moviesArrayList);
        setDim(holder);
        holder.imageView.setVisibility(View.VISIBLE);
        String backendUrl = "";

        if(movies.getMovieImages() != null) {
            // The failure callback checks this tile's movie-images object to decide whether the
            // legacy thumbnail is still worth trying.
            backendUrl = appPreference.getImageCdn() + movies.getMovieImages().getThumbnail();
        }else {
            backendUrl = appPreference.getImageCdn() + movies.getThumbnailImage();
        }

        CommonUtils.showLogs(TAG,"backendUrl :" + backendUrl);

        // The request is asynchronous: the callbacks run later and write into the holder captured
        // here. Because getItemViewType gives every position its own type, a holder is reused only
        // for the same position, so a late result lands on a tile bound to that same position.
        Glide.with(context).load(backendUrl).centerCrop().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                CommonUtils.showLogs(TAG,"coming here success ");
                holder.imageView.setImageDrawable(resource);
            }
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                CommonUtils.showLogs(TAG,"coming here error ");
                // The new thumbnail failed: retry with the legacy thumbnail before the id-based image
                if(movies.getMovieImages() != null) {
                    // Second try: the same CDN prefix joined with the legacy thumbnail path.
                    Glide.with(context).load(appPreference.getImageCdn() + movies.getThumbnailImage()).centerCrop().
                            into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    CommonUtils.showLogs(TAG,"coming here success horizontal");
                                    holder.imageView.setImageDrawable(resource);
                                }
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    CommonUtils.showLogs(TAG,"coming here error horizontal");
                                    loadImage(holder,movies);
                                }
                            });
                }else {
                    // Without an images object the first request already used the legacy
                    // thumbnail, so this path goes straight to the id-based image instead of
                    // repeating that URL.
                    loadImage(holder,movies);
                }

            }
        });
        // A new listener replaces the previous one on each bind, so a tap reports the movie and
        // position of the latest bind.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mimoMovieClickListener != null) {
                    // The content type "movies" and true are fixed for this adapter; the other
                    // arguments carry the tapped movie, the row label and the adapter position.
                    mimoMovieClickListener.onMovieClick(movies, "movies",parent,true, position);
                }
            }
        });
        // Badge rules, compared ignoring case. Premium and not live shows the premium icon. Live
        // shows the live icon only when the external flag is "0" or the literal text "null",
        // whatever the premium flag is; an empty or other external flag hides it. Neither premium
        // nor live hides the badge. Every branch sets visibility, so nothing from an earlier bind
        // of this holder is left.
        if (movies.getIsPremium().equalsIgnoreCase("1")) {
            holder.premium_image.setVisibility(View.VISIBLE);
            if(movies.getIsLive().equalsIgnoreCase("1")){
                if (!TextUtils.isEmpty(movies.getIsExternal())) {
                    if (movies.getIsExternal().equalsIgnoreCase("0") || movies.getIsExternal().equalsIgnoreCase("null"))
                        holder.premium_image.setImageResource(R.drawable.live);
                    else
                        holder.premium_image.setVisibility(View.GONE);
                } else {
                    CommonUtils.showLogs(TAG,"getIsExternal null 1" );
                    holder.premium_image.setVisibility(View.GONE);
                }
            }else{
                holder.premium_image.setImageResource(R.drawable.premium_new);
            }

        } else {
            if (movies.getIsLive().equalsIgnoreCase("1")) {
                if (!TextUtils.isEmpty(movies.getIsExternal())) {
                    if (movies.getIsExternal().equalsIgnoreCase("0") || movies.getIsExternal().equalsIgnoreCase("null")) {
                        CommonUtils.showLogs(TAG,"getIsExternal 1 " + movies.getMovieId() + " " + movies.getIsExternal());
                        holder.premium_image.setVisibility(View.VISIBLE);
                        holder.premium_image.setImageResource(R.drawable.live);
                    } else {
                        CommonUtils.showLogs(TAG,"getIsExternal 2 " +movies.getMovieId() + " " + movies.getIsExternal());
                        holder.premium_image.setVisibility(View.GONE);
                    }
                }else{
                    holder.premium_image.setVisibility(View.GONE);
                }
            } else {
                holder.premium_image.setVisibility(View.GONE);
            }
        }
        holder.movie_name.setText(setMovieNameNew(movies));

        CommonUtils.showLogs(TAG,"getTextEnabled :" + appPreference.getTextEnabled());
        // The title and its gradient show only when the text-enabled preference is "1". The
        // literal text "null", an empty value or anything else hides both. The value must not be a
        // Java null, since equalsIgnoreCase is called on it first.
        if (!appPreference.getTextEnabled().equalsIgnoreCase("null")) {
            if(!TextUtils.isEmpty(appPreference.getTextEnabled())) {
                if (appPreference.getTextEnabled().equalsIgnoreCase("1")) {
                    holder.movie_name.setVisibility(View.VISIBLE);
                    holder.gradient_vod.setVisibility(View.VISIBLE);
                } else {
                    holder.movie_name.setVisibility(View.GONE);
                    holder.gradient_vod.setVisibility(View.GONE);
                }
            } else
            {
                holder.movie_name.setVisibility(View.GONE);
                holder.gradient_vod.setVisibility(View.GONE);
            }
        } else {
            holder.movie_name.setVisibility(View.GONE);
            holder.gradient_vod.setVisibility(View.GONE);
        }

        // A colour is applied only when the stored value is neither empty nor the literal text
        // "null". It must then be a form Color.parseColor accepts, such as "#RRGGBB", or that call
        // throws IllegalArgumentException.
        if (!appPreference.getTextOverlayTextColor().equalsIgnoreCase("null") && !TextUtils.isEmpty(appPreference.getTextOverlayTextColor())) {
            holder.movie_name.setTextColor(Color.parseColor(appPreference.getTextOverlayTextColor()));
        }
        if (!appPreference.getTextOverlayBackgroundColor().equalsIgnoreCase("null") && !TextUtils.isEmpty(appPreference.getTextOverlayBackgroundColor())) {
            holder.gradient_vod.setBackgroundColor(Color.parseColor(appPreference.getTextOverlayBackgroundColor()));
        }
    }

    @Override
    public int getItemCount() {
        return moviesArrayList.size();
    }

    private void setDim(HorizontalViewHolder holder) {
        if (activity != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            ViewGroup.LayoutParams params = holder.hori_cont.getLayoutParams();
            // Four items per screen width, with a 2:3 portrait aspect ratio
            int imageContainerHeight = (width / 4) *3/2 ;
            // params is the container's own LayoutParams object, so the height changes in place
            // without a setLayoutParams call.
            params.height = imageContainerHeight;

            holder.hori_cont.getLayoutParams().width = width / 4;
            holder.gradient_vod.getLayoutParams().width = width / 4;
            holder.movie_name.getLayoutParams().width = width / 4;
            holder.imageView.getLayoutParams().width = width / 4;
            CommonUtils.showLogs(TAG,"list image height :" + holder.imageView.getLayoutParams().height);
            CommonUtils.showLogs(TAG,"list image width :" + holder.imageView.getLayoutParams().width);
            holder.container_name_hori.getLayoutParams().width = width / 4;
			// A 1920-pixel-tall display gives a 192-pixel name container.
			holder.container_name_hori.getLayoutParams().height = height / 10;
			holder.imageView.getLayoutParams().height = imageContainerHeight ;
			CommonUtils.showLogs(TAG,"image height list :" + imageContainerHeight );
			CommonUtils.showLogs(TAG,"image width list :" +  width / 4);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every item its own view type, so RecyclerView recycles a
        // holder only into the same position and creates a new one for each other position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Picks the title from the language list at the stored current-language position when the
     * list holds that position. Otherwise the movie name is used, and a fixed default covers an
     * empty name.
     */
    private String setMovieNameNew(Movies movies){
        String movieName ="Lumetra";
        // The stored language position indexes the movie's language list. With position 1, a list
        // of two entries gives entry 1's title, while a list of one entry is too short, so the
        // movie name is used instead.
        if(movies.getMovieLanguages() != null && movies.getMovieLanguages().size() > appPreference.getCurrentLanguagePosition()){
            movieName = ((MovieLanguages) movies.getMovieLanguages().get(appPreference.getCurrentLanguagePosition())).getTitle();
        } else{
            if(!TextUtils.isEmpty(movies.getMovieName())){
                movieName = movies.getMovieName();
            }
        }
        return movieName;
    }

    // Last fallback: the image named after the movie id, then the placeholder
    private void loadImage(final HorizontalViewHolder holder, Movies movies) {
        // The CDN prefix is joined directly with "images/", so it must end with its own separator;
        // for movie id 42 the path ends in "images/42.png".
        String cloudUrl = appPreference.getImageCdn() + "images/" + movies.getMovieId() + ".png";
        CommonUtils.showLogs(TAG,"cloudUrl :" + cloudUrl);
            Glide.with(context).load(cloudUrl).centerCrop().into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    CommonUtils.showLogs(TAG,"coming here success horizontal 1");
                    holder.imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    CommonUtils.showLogs(TAG,"coming here error horizontal 1");
                    holder.imageView.setImageResource(R.drawable.new_placeholder);
                }
            });
    }
}
