/*
 * Binds search results into rows whose look depends on a flag given at construction. With the flag
 * set, a row shows a poster loaded by Glide, falling back to an image named after the movie id and
 * then to a placeholder, and puts a small live badge on the image. Without it, the image area is
 * hidden, a play-or-live icon is used instead, and the row is shorter with a fixed background.
 * Each row shows the title for the current language and reports taps through the search click
 * interface.
 */
package com.briroren.PERSEUS.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.interfaces.SearchClickInterface;
import com.briroren.PERSEUS.models.MovieLanguages;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.viewholders.SearchViewHolder;
import com.briroren.PERSEUS.viewholders.VerticalViewHolder;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {

	private Context context;
	private AppPreference appPreference;
	private SearchClickInterface searchClickInterface;
	/**
	 * Replaced by setMovieList; may be null, which getItemCount treats as an empty list.
	 */
	private ArrayList<Movies> movieList;
	private Activity activity;
	private boolean isBriroRenUser;
	private static final String TAG = "SearchAdapter";

	public SearchAdapter(Context context, ArrayList<Movies> movieList , SearchClickInterface searchClickInterface, Activity activity, boolean isBriroRenUser) {
		this.context = context;
		this.movieList = movieList;
		this.appPreference = new AppPreference(context);
		this.searchClickInterface = searchClickInterface;
		this.activity = activity;
		this.isBriroRenUser = isBriroRenUser;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position gets its own view type, so holders are recycled only into the position
		// they were made for.
		return position;
	}

	@Override
	public int getItemCount() {
		return movieList != null ? movieList.size() : 0;
	}

	@Override
	public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SearchViewHolder(LayoutInflater.from(this.context).inflate(R.layout.search_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(final SearchViewHolder holder, final int position) {
			setHorizontalMoviesList(holder, movieList, position);
	}

	private void showMargin(VerticalViewHolder holder){
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 8, 0, 15);
		holder.vertical_linear_layout.setLayoutParams(layoutParams);
	}

	/**
	 * Keeps the given list object itself and rebinds every row; passing null empties the list.
	 */
	public void setMovieList(ArrayList<Movies> movieList) {
		this.movieList = movieList;
		notifyDataSetChanged();
	}

	private void setHorizontalMoviesList(final SearchViewHolder holder, final ArrayList<Movies> list, final int position){
		final Movies movies = list.get(position);
		holder.movie_name_search.setText(setMovieNameNew(movies));
		// The flag is set only in the constructor, so a row keeps the same style for the adapter's
		// whole life.
		if(isBriroRenUser) {
			holder.image_container_search_item.setVisibility(View.VISIBLE);
			String cloudUrl = appPreference.getImageCdn() + "images/" + movies.getMovieId() + ".png";
			String imageUrl = "";
			// The poster comes from the images object when present, otherwise from the movie's own
			// poster path; either failure goes on to the id-based image in loadImage.
			if(movies.getMovieImages() != null) {
				imageUrl = appPreference.getImageCdn() + movies.getMovieImages().getPoster();
			}else {
				imageUrl = appPreference.getImageCdn() + movies.getPosterImage();
			}
			CommonUtils.showLogs(TAG,"image url :" + cloudUrl);
			Glide.with(context).load(imageUrl).centerCrop().into(new SimpleTarget<GlideDrawable>() {
				@Override
				public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
					holder.image_search.setImageDrawable(resource);
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					loadImage(holder, movies);
				}
			});

			if (activity != null) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				int height = displayMetrics.heightPixels;
				int width = displayMetrics.widthPixels;
				// A tenth of the display height, such as 192 pixels on a 1920-pixel-tall display.
				holder.container_view_holder_search.getLayoutParams().height = height / 10;
				// LayoutParams sizes are in pixels, so the badge is 60 by 50 pixels at every
				// density. It is pinned to the top end corner with 5-pixel margins on three sides.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(60, 50);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams.setMargins(5, 5, 5, 0);
				holder.live_search.setLayoutParams(layoutParams);
			}
			showAndHideLiveImage(holder.live_search, movies);
		}
		else {
			showAndHideLiveImage(holder.play_or_live_icon, movies);
			// INVISIBLE keeps the image area's space in the layout, unlike GONE.
			holder.image_container_search_item.setVisibility(View.INVISIBLE);
			holder.container_view_holder_search.setBackgroundColor(context.getResources().getColor(R.color.new_color_background));
			if (activity != null) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				int height = displayMetrics.heightPixels;
				// A fifteenth of the display height, such as 128 pixels on a 1920-pixel-tall
				// display.
				holder.container_view_holder_search.getLayoutParams().height = height / 15;
			}
		}
		// The lambda reads the list from this bind at click time, using the position captured when
		// the row was bound.
		holder.container_view_holder_search.setOnClickListener(view -> searchClickInterface.onSearchMovieClick(list.get(position)));
	}

	/**
	 * Only toggles visibility and leaves the icon's image as it is. The icon shows only when the
	 * live flag is "1" and the external flag is "0" or the literal text "null", compared ignoring
	 * case; an empty flag or any other value hides it.
	 */
	private void showAndHideLiveImage(ImageView imageView, Movies movies){
		if(!TextUtils.isEmpty(movies.getIsLive())){
			if(movies.getIsLive().equalsIgnoreCase("1")){
				if(!TextUtils.isEmpty(movies.getIsExternal())) {
					if (movies.getIsExternal().equalsIgnoreCase("0") || movies.getIsExternal().equalsIgnoreCase("null")) {
						imageView.setVisibility(View.VISIBLE);
					} else {
						imageView.setVisibility(View.GONE);
					}
				} else {
					imageView.setVisibility(View.GONE);
				}
			}else{
				imageView.setVisibility(View.GONE);
			}
		}else {
			imageView.setVisibility(View.GONE);
		}
	}

	private String setMovieNameNew(Movies movies){
		String movieName ="Lumetra1";
		// Uses the title at the stored language position when the list is long enough, else the
		// non-empty movie name, else the fixed default.
		if(movies.getMovieLanguages() != null && movies.getMovieLanguages().size() > appPreference.getCurrentLanguagePosition()){
			movieName = ((MovieLanguages) movies.getMovieLanguages().get(appPreference.getCurrentLanguagePosition())).getTitle();
		} else{
			if(!TextUtils.isEmpty(movies.getMovieName())){
				movieName = movies.getMovieName();
			}
		}
		return movieName;
	}

	private void loadImage(final SearchViewHolder holder, final Movies movies) {
		CommonUtils.showLogs(TAG,"loadImage error");
		// Second and last URL try, built from the CDN prefix, "images/", the movie id and ".png";
		// if it fails, the row shows the placeholder.
		String imageUrl = appPreference.getImageCdn() + "images/" + movies.getMovieId() + ".png";
		Glide.with(context).load(imageUrl).centerCrop().into(new SimpleTarget<GlideDrawable>() {
			@Override
			public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
				holder.image_search.setImageDrawable(resource);
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				CommonUtils.showLogs(TAG,"image loading error search");
				holder.image_search.setImageResource(R.drawable.new_placeholder);
			}
		});
	}
}
