package com.briroren.PERSEUS.models;

import java.util.ArrayList;

/**
 * One row of a home tab: its title per language (indexed by the current language position) and
 * its movies. The movie list is handed out by reference, so sorting it sorts the row.
 */
public class HomeMovies {
    private ArrayList<String> name;
    private ArrayList<Movies> moviesArrayList;

    public HomeMovies(ArrayList<String> name, ArrayList<Movies> moviesArrayList) {
        this.name = name;
        this.moviesArrayList = moviesArrayList;
    }

    public ArrayList<String> getName() {
        return name;
    }

    public ArrayList<Movies> getMoviesArrayList() {
        return moviesArrayList;
    }

    @Override
    public String toString() {
        return "HomeMovies{" +
                "name=" + name +
                ", moviesArrayList=" + moviesArrayList +
                '}';
    }
}
