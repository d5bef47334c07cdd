/*
 * Builds TV slider pages for a ViewPager. Each page inflates item_pager_tv and picks one image URL
 * from the CDN prefix and the movie's type. showImage then loads that same URL into two
 * ImageViews. A click anywhere on the page goes to the MimoMovieClickListener, which opens a movie
 * or a web URL depending on the type id. The pages' views serve as the page keys, added in
 * instantiateItem and removed in destroyItem.
 */
package com.briroren.PERSEUS.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.interfaces.MimoMovieClickListener;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.NetworkUtils;

import java.util.List;

public class TVSliderAdapter extends PagerAdapter {
    private static final String TAG = "SliderAdapter";
    private Context context;
    private List<Movies> moviesList;
    private MimoMovieClickListener mimoMovieClickListener;
    private AppPreference appPreference;
    private String parent;
    private NetworkUtils networkUtils;

    public TVSliderAdapter(Context context, List<Movies> moviesList,
                           MimoMovieClickListener mimoMovieClickListener,
                           String parent) {
        this.context = context;
        this.moviesList = moviesList;
        this.mimoMovieClickListener = mimoMovieClickListener;
        appPreference = new AppPreference(context);
        this.parent = parent;
        networkUtils = new NetworkUtils(context);
    }

    @Override
    public int getCount() {
        return moviesList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is an identity check against the view that instantiateItem returned for the page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_pager_tv, null);
        final ImageView imageView1 = (ImageView) itemView.findViewById(R.id.upper_Image_2);
        final ImageView imageView2 = (ImageView) itemView.findViewById(R.id.upper_Image_3);

        // Only the first image is made visible here; the second keeps whatever visibility the
        // layout gives it.
        imageView1.setVisibility(View.VISIBLE);

        // Type id "1" uses the web poster. Other types use the image-set poster and fall back to
        // the web poster when the set is null. The chosen path is always appended to the CDN
        // prefix.
        String backendUrl = "";

        if (moviesList.get(position).getTypeid().equals("1")) {
            backendUrl = appPreference.getImageCdn() + moviesList.get(position).getWeburlposter();
        } else {
            if (moviesList.get(position).getMovieImages() != null) {
                backendUrl = appPreference.getImageCdn()
                        + moviesList.get(position).getMovieImages().getPoster();
            } else {
                backendUrl = appPreference.getImageCdn()
                        + moviesList.get(position).getWeburlposter();
            }
        }

        CommonUtils.showLogs(TAG, "url image :" + backendUrl);

        // Each call starts its own Glide request, so the two views load the URL independently and
        // each falls back to the placeholder on its own.
        showImage(backendUrl, imageView1);
        showImage(backendUrl, imageView2);
        // The listener goes on the whole page view rather than on an image, so a click anywhere on
        // the page triggers it.
        movieButtonClicked(itemView, position);

        ((ViewPager) container).addView(itemView, 0);

        // The returned view is the key object that is passed back to isViewFromObject and
        // destroyItem.
        return itemView;
    }

    //opens the movie, or its web url for non-movie slides, when the page is clicked
    private void movieButtonClicked(View itemView, int position) {
        // The lambda captures the position when the page is created. A null listener makes the
        // click do nothing. Type id "0" opens the movie as a "SLIDER" click, and any other type
        // opens its web URL.
        itemView.setOnClickListener(view -> {
            if (mimoMovieClickListener != null) {
                if (moviesList.get(position).getTypeid().equals("0")) {
                    mimoMovieClickListener.onMovieClick(moviesList.get(position), "SLIDER", parent,
                            true, position);
                } else {
                    mimoMovieClickListener.openWebUrl(moviesList.get(position));
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    private void showImage(String backendUrl, ImageView imageView) {
        // centerCrop scales the image to fill the view and crops what overflows. A failed load
        // shows new_poster_thumbnail, so the view is not left empty.
        Glide.with(context).load(backendUrl).centerCrop().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                CommonUtils.showLogs(TAG, "image loading success ");
                imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                CommonUtils.showLogs(TAG, "image loading error ");
                imageView.setImageResource(R.drawable.new_poster_thumbnail);
            }
        });
    }
}
