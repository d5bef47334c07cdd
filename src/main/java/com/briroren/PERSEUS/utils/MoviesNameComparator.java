/*
 * Gives the comparator used to put movie lists in name order.
 */
package com.briroren.PERSEUS.utils;

import com.briroren.PERSEUS.models.Movies;

import java.util.Comparator;

/**
 * Orders movies by name, ignoring case.
 */
public class MoviesNameComparator implements Comparator<Movies> {

    @Override
    public int compare(Movies first, Movies second) {
        // Case is ignored, so "alien" sorts before "Batman"; a negative result puts first ahead of
        // second.
        return first.getMovieName().compareToIgnoreCase(second.getMovieName());
    }
}
