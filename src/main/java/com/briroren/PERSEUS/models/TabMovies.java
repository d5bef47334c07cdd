package com.briroren.PERSEUS.models;

import java.util.ArrayList;

/**
 * A parsed bouquet: its names per language and its typed content ids. Also serialised with Gson
 * to digest a category, so the field names are part of that digest.
 */
public class TabMovies {
    private ArrayList<ContentType> contentIdLst;
    private ArrayList<String> moviesName;

    public ArrayList<ContentType> getContentIdLst() {
        return contentIdLst;
    }

    public void setContentIdLst(ArrayList<ContentType> contentIdLst) {
        this.contentIdLst = contentIdLst;
    }

    public ArrayList<String> getMoviesName() {
        return moviesName;
    }

    public void setMoviesName(ArrayList<String> moviesName) {
        this.moviesName = moviesName;
    }

    @Override
    public String toString() {
        return "TabMovies{" +
                "contentIdLst=" + contentIdLst +
                ", moviesName=" + moviesName +
                '}';
    }
}
