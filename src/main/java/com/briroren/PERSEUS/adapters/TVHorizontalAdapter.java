/*
 * Binds a horizontal TV row of movie tiles. Each tile is sized from the screen metrics and gets a
 * poster loaded through a chain of Glide fallbacks, a premium or live badge, a localized title and
 * an optional text overlay coloured from AppPreference. Clicks on the container and on the image
 * both go to the MimoMovieClickListener. Because every position reports its own view type, a
 * pooled holder can only be reused at the position it was created for.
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
import com.briroren.PERSEUS.viewholders.HorizontalViewHolderTV;

import java.util.ArrayList;

public class TVHorizontalAdapter extends RecyclerView.Adapter<HorizontalViewHolderTV> {
    private static final String TAG = "TVHorizontalAdapter";
    private Context context;
    private ArrayList<Movies> moviesArrayList;
    private MimoMovieClickListener mimoMovieClickListener;
    private boolean newThumbnail = false;
    private AppPreference appPreference;
    private Activity activity;
    private String parent;
    private NetworkUtils networkUtils;

    public TVHorizontalAdapter(Context context, ArrayList<Movies> moviesArrayList,
                               MimoMovieClickListener mimoMovieClickListener, Activity activity,
                               String parent) {
        this.context = context;
        this.mimoMovieClickListener = mimoMovieClickListener;
        this.moviesArrayList = moviesArrayList;
        this.appPreference = new AppPreference(context);
        this.activity = activity;
        this.parent = parent;
        this.networkUtils = new NetworkUtils(context);
    }

    @NonNull
    @Override
    public HorizontalViewHolderTV onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalViewHolderTV(LayoutInflater.from(context)
                .inflate(R.layout.horizontal_layout_tv, parent, false));
    }

    //on binding recycling view
    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHolderTV holder, int position) {
        Movies movies = moviesArrayList.get(position);
        // Sizing runs on each bind before the image load, so the tile has its final dimensions
        // first. When no Activity was given, the sizes from the XML layout stay.
        setDim(holder);

        holder.imageView.setVisibility(View.VISIBLE);
        String backendUrl = "";
        // With an image set, the set's poster path is tried first and the thumbnail becomes the
        // second attempt. Without one, the plain poster image path is tried and the only fallback
        // is loadImage.
        if (movies.getMovieImages() != null) {
            newThumbnail = true;
            backendUrl = appPreference.getImageCdn() + movies.getMovieImages().getPoster();
        } else {
            newThumbnail = false;
            backendUrl = appPreference.getImageCdn() + movies.getPosterImage();
        }
        // keep this item's value, the field is overwritten by later bindings
        final boolean hasNewThumbnail = newThumbnail;
        CommonUtils.showLogs(TAG, "backendUrl :" + backendUrl);

        // The fallback chain is: image-set poster, then thumbnail (only when an image set
        // existed), then images/<movieId>.png via loadImage, and finally the new_placeholder
        // drawable.
        Glide.with(context).load(backendUrl).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                CommonUtils.showLogs(TAG, "coming here success ");
                holder.imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                CommonUtils.showLogs(TAG, "coming here error ");
                if (hasNewThumbnail) {
                    Glide.with(context).load(appPreference.getImageCdn() + movies.getThumbnailImage())
                            .centerCrop().into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            CommonUtils.showLogs(TAG, "coming here success horizontal");
                            holder.imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            CommonUtils.showLogs(TAG, "coming here error horizontal");
                            loadImage(holder, movies);
                        }
                    });
                } else {
                    loadImage(holder, movies);
                }
            }
        });

        //item click listener
        holder.hori_cont.setOnClickListener(view -> {
            CommonUtils.showLogs(TAG, "calling onMovieClick hori_cont");
            if (mimoMovieClickListener != null) {
                mimoMovieClickListener.onMovieClick(movies, "movies", parent,
                        false, position);
            }
        });

        holder.imageView.setOnClickListener(view -> {
            CommonUtils.showLogs(TAG, "calling onMovieClick imageView");
            if (mimoMovieClickListener != null) {
                mimoMovieClickListener.onMovieClick(movies, "movies", parent,
                        true, position);
            }
        });

        // Badge rules: premium and not live shows premium_new. Live with an external flag of "0"
        // shows the live icon, premium or not. Live with any other or empty external flag hides
        // the badge, as does a non-premium, non-live item. Every branch sets the badge's
        // visibility, so a rebound holder does not keep an earlier badge state.
        if (movies.getIsPremium().equalsIgnoreCase("1")) {
            holder.premium_image.setVisibility(View.VISIBLE);
            if (movies.getIsLive().equalsIgnoreCase("1")) {
                // TextUtils.isEmpty treats null and "" alike, so a missing external flag hides the
                // badge instead of reaching equalsIgnoreCase.
                if (!TextUtils.isEmpty(movies.getIsExternal())) {
                    if (movies.getIsExternal().equalsIgnoreCase("0")) {
                        holder.premium_image.setImageResource(R.drawable.live);
                    } else {
                        holder.premium_image.setVisibility(View.GONE);
                    }
                } else {
                    CommonUtils.showLogs(TAG, "getIsExternal null 1");
                    holder.premium_image.setVisibility(View.GONE);
                }
            } else {
                holder.premium_image.setImageResource(R.drawable.premium_new);
            }
        } else {
            if (movies.getIsLive().equalsIgnoreCase("1")) {
                if (!TextUtils.isEmpty(movies.getIsExternal())) {
                    if (movies.getIsExternal().equalsIgnoreCase("0")) {
                        holder.premium_image.setVisibility(View.VISIBLE);
                        holder.premium_image.setImageResource(R.drawable.live);
                    } else {
                        holder.premium_image.setVisibility(View.GONE);
                    }
                } else {
                    holder.premium_image.setVisibility(View.GONE);
                }
            } else {
                holder.premium_image.setVisibility(View.GONE);
            }
        }

        String movieName = setMovieNameNew(movies);
        holder.movie_name.setText(movieName);

        CommonUtils.showLogs(TAG, "getTextEnabled :" + appPreference.getTextEnabled());
        // The stored setting may be the literal text "null", which is handled like an empty value.
        // Only "1", in any case, shows the title and its gradient; anything else hides both.
        if (!appPreference.getTextEnabled().equalsIgnoreCase("null")) {
            if (!TextUtils.isEmpty(appPreference.getTextEnabled())) {
                if (appPreference.getTextEnabled().equalsIgnoreCase("1")) {
                    holder.movie_name.setVisibility(View.VISIBLE);
                    holder.gradient_vod.setVisibility(View.VISIBLE);
                } else {
                    holder.movie_name.setVisibility(View.GONE);
                    holder.gradient_vod.setVisibility(View.GONE);
                }
            } else {
                holder.movie_name.setVisibility(View.GONE);
                holder.gradient_vod.setVisibility(View.GONE);
            }
        } else {
            holder.movie_name.setVisibility(View.GONE);
            holder.gradient_vod.setVisibility(View.GONE);
        }

        // A colour is applied only when a real value is stored. Color.parseColor accepts forms
        // such as "#RRGGBB" and throws IllegalArgumentException on text it cannot parse.
        if (!appPreference.getTextOverlayTextColor().equalsIgnoreCase("null")) {
            if (!TextUtils.isEmpty(appPreference.getTextOverlayTextColor())) {
                holder.movie_name.setTextColor(Color.parseColor(appPreference
                        .getTextOverlayTextColor()));
            }
        }

        // The overlay background goes through the same "null" and empty checks as the text colour.
        // When neither colour is stored, the layout's own colours remain.
        if (!appPreference.getTextOverlayBackgroundColor().equalsIgnoreCase("null")) {
            if (!TextUtils.isEmpty(appPreference.getTextOverlayBackgroundColor())) {
                holder.gradient_vod.setBackgroundColor(Color.parseColor(appPreference
                        .getTextOverlayBackgroundColor()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return moviesArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item keeps its id only while items are not inserted, removed
        // or moved.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder runs for every position first
        // shown, and holders are pooled per position instead of being shared across the row.
        return position;
    }

    /**
     * Worked example on a 1920x1080 display: the container becomes 384 wide and 270 high, and the
     * image, gradient and name views become 480 wide. The image is 270 high and the name container
     * 108 high. Integer division truncates, so 1366 / 5 gives 273. The last two log lines only
     * print derived numbers (720 and 480 here) and change no layout.
     */
    private void setDim(HorizontalViewHolderTV holder) {
        if (activity != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            holder.hori_cont.getLayoutParams().height = height / 4;
            holder.hori_cont.getLayoutParams().width = width / 5;
            holder.gradient_vod.getLayoutParams().width = width / 4;
            holder.movie_name.getLayoutParams().width = width / 4;
            holder.imageView.getLayoutParams().width = width / 4;
            CommonUtils.showLogs(TAG, "list image height :" + holder.imageView
                    .getLayoutParams().height);
            CommonUtils.showLogs(TAG, "list image width :" + holder.imageView.getLayoutParams().width);
            holder.container_name_hori.getLayoutParams().width = width / 4;
            holder.container_name_hori.getLayoutParams().height = height / 10;
            holder.imageView.getLayoutParams().height = height / 4;
            CommonUtils.showLogs(TAG, "image height list :" + ((width / 4) * 3) / 2);
            CommonUtils.showLogs(TAG, "image width list :" + (width / 4));
        }
    }

    /**
     * When the language list holds the current language position, the title comes from it.
     * Otherwise the movie name is used, and "V-Nova" when that is empty.
     */
    private String setMovieNameNew(Movies movies) {
        String movieName = "";

        if (movies.getMovieLanguages() != null) {
            // The list is indexed by the saved language position, so a list of three titles serves
            // positions 0 to 2. Position 3 or more falls back to the movie name.
            if (movies.getMovieLanguages().size() > appPreference.getCurrentLanguagePosition()) {
                MovieLanguages movieLanguages = movies.getMovieLanguages()
                        .get(appPreference.getCurrentLanguagePosition());
                movieName = movieLanguages.getTitle();
            } else {
                if (!TextUtils.isEmpty(movies.getMovieName())) {
                    movieName = movies.getMovieName();
                } else {
                    movieName = "V-Nova";
                }
            }
        } else {
            if (!TextUtils.isEmpty(movies.getMovieName())) {
                movieName = movies.getMovieName();
            } else {
                movieName = "V-Nova";
            }
        }

        return movieName;
    }

    private void loadImage(HorizontalViewHolderTV holder, Movies movies) {
        // This is the last remote attempt: the CDN prefix plus "images/", the movie id and ".png".
        // For example, id 42 gives the prefix followed by "images/42.png".
        String cloudUrl = appPreference.getImageCdn()
                + "images/" + movies.getMovieId() + ".png";
        CommonUtils.showLogs(TAG, "cloudUrl :" + cloudUrl);
        Glide.with(context).load(cloudUrl).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                CommonUtils.showLogs(TAG, "coming here success horizontal 1");
                holder.imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                CommonUtils.showLogs(TAG, "coming here error horizontal 1");
                // The bundled placeholder ends the chain, so a tile shows an image even after
                // every remote load fails.
                holder.imageView.setImageResource(R.drawable.new_placeholder);
            }
        });
    }
}
