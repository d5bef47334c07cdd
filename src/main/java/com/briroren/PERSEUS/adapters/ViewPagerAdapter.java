/*
 * Supplies the pages of a ViewPager, one for each entry in contentList, each a MoviesFragment
 * created for that position. The same metaDataList, fetchedMovieList, repository and click
 * listener references go to every page.
 */
package com.briroren.PERSEUS.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briroren.PERSEUS.fragments.MoviesFragment;
import com.briroren.PERSEUS.interfaces.MimoMovieClickListener;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.room.MovieRepository;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "ViewPagerAdapter";
    private ArrayList<String> contentList;
    private ArrayList<String> metaDataList;
    private ArrayList<Movies> fetchedMovieList;
    private MovieRepository movieRepository;

    private MimoMovieClickListener mimoMovieClickListener;

    public ViewPagerAdapter(FragmentManager fm, MimoMovieClickListener mimoMovieClickListener, ArrayList<String> contentList, ArrayList<String> metaDataList, ArrayList<Movies> fetchedMovieList, MovieRepository movieRepository) {
        super(fm);
        this.mimoMovieClickListener = mimoMovieClickListener;
        this.contentList = contentList;
        this.metaDataList = metaDataList;
        this.fetchedMovieList = fetchedMovieList;
        this.movieRepository = movieRepository;
    }

    @Override
    public Fragment getItem(int position) {
        // The entry at this position goes to the fragment as its content argument, and
        // getPageTitle returns the same entry as the page title.
        return MoviesFragment.newInstance(mimoMovieClickListener, position, contentList.get(position), metaDataList, fetchedMovieList, movieRepository);
    }

    @Override
    public int getCount() {
        // The page count follows contentList, so changes to that list take effect only after
        // notifyDataSetChanged is called.
        return contentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return contentList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the ViewPager
        // drop its current pages and request them again.
        return POSITION_NONE;
    }



}
