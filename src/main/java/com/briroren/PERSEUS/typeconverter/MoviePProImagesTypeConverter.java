/*
 * Converts a MoviePProImages object to a JSON string and back with Gson, building a new Gson
 * instance on each call.
 */
package com.briroren.PERSEUS.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briroren.PERSEUS.models.MoviePProImages;

import java.lang.reflect.Type;

public class MoviePProImagesTypeConverter {
    public static MoviePProImages stringToSomeObjectList(String data) {
        if (data == null) {
            // A null string yields a default MoviePProImages instead of null, so callers get an
            // object to read.
            return new MoviePProImages();
        }
        Gson gson = new Gson();
        Type listType = new TypeToken<MoviePProImages>() {}.getType();
        return gson.fromJson(data, listType);

    }

    public static String someObjectListToString(MoviePProImages someObjects) {
        Gson gson = new Gson();
        String json = gson.toJson(someObjects);
        return json;
    }
}
