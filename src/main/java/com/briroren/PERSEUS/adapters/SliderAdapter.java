/*
 * Builds the pages of a ViewPager slider from a list of movies. Each page inflates item_pager, and
 * Glide loads its single image from the image CDN prefix in AppPreference, with a placeholder
 * drawable if the load fails. An image click goes through movieButtonClicked to the
 * MimoMovieClickListener, either as a movie click or as a web-URL open, depending on the movie's
 * type id. The page count is read from the shared list each time, so changes to that list reach
 * the pager only after notifyDataSetChanged.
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
import com.briroren.PERSEUS.activities.HomeActivity;
import com.briroren.PERSEUS.interfaces.MimoMovieClickListener;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.NetworkUtils;

import java.util.List;

public class SliderAdapter extends PagerAdapter {
    private static final String TAG = "SliderAdapter";
    private Context context;
    private List<Movies> moviesList;
    private MimoMovieClickListener mimoMovieClickListener;
    private AppPreference appPreference;
    private HomeActivity newMainActivity;
    private String parent;
    private NetworkUtils networkUtils;

    public SliderAdapter(Context context, List<Movies> moviesList,
                         MimoMovieClickListener mimoMovieClickListener,
                         HomeActivity newMainActivity, String paren) {
        this.context = context;
        this.moviesList = moviesList;
        this.mimoMovieClickListener = mimoMovieClickListener;
        appPreference = new AppPreference(context);
        this.newMainActivity = newMainActivity;
        this.parent = paren;
        networkUtils = new NetworkUtils(context);
    }

    @Override
    public int getCount() {
        return moviesList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_pager, null);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.upper_Image_1);

        imageView.setVisibility(View.VISIBLE);

        // Type id "1" takes the web poster path. Any other type prefers the poster from the
        // movie's image set and falls back to the web poster when that set is null. In every case
        // the path is appended to the CDN prefix.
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

        // On success the target sets the drawable, and on failure it sets the poster thumbnail
        // placeholder, so a page is not left blank once Glide finishes.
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

        // The lambda captures this page's position, so the click always refers to the slide this
        // page was built for.
        imageView.setOnClickListener(view -> movieButtonClicked(imageView, position));

        ((ViewPager) container).addView(itemView, 0);

        // The returned view becomes the key object that isViewFromObject and destroyItem later
        // receive.
        return itemView;
    }

    //opens the movie, or its web url for non-movie slides
    private void movieButtonClicked(ImageView imageView, int position) {
        // A null listener makes the click a no-op. Type id "0" counts as a movie and opens through
        // onMovieClick with source "SLIDER". Every other value, including "1", goes to openWebUrl.
        if (mimoMovieClickListener != null) {
            if (moviesList.get(position).getTypeid().equals("0")) {
                mimoMovieClickListener.onMovieClick(moviesList.get(position), "SLIDER", parent,
                        true, position);
            } else {
                mimoMovieClickListener.openWebUrl(moviesList.get(position));
            }
        }
    }

    /**
     * Removes exactly the view that instantiateItem added, matching the view-as-key scheme.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
