/*
 * Converts a MovieImages object to a JSON string and back with Gson, building a new Gson instance
 * on each call.
 */
package com.briroren.PERSEUS.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briroren.PERSEUS.models.MovieImages;

import java.lang.reflect.Type;

public class MovieImageTypeConverter {
    public static MovieImages stringToSomeObjectList(String data) {
        if (data == null) {
            // A null string yields a default MovieImages instead of null, so callers get an object
            // to read.
            return new MovieImages();
        }
        Gson gson = new Gson();
        Type listType = new TypeToken<MovieImages>() {}.getType();
        return gson.fromJson(data, listType);

    }

    public static String someObjectListToString(MovieImages someObjects) {
        Gson gson = new Gson();
        String json = gson.toJson(someObjects);
        return json;
    }
}
