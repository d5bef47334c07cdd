/*
 * Converts a list of MoviePackaging to a JSON array string and back with Gson.
 */
package com.briroren.PERSEUS.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briroren.PERSEUS.models.MoviePackaging;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class MoviePackagingTypeConverter {
    public static List<MoviePackaging> stringToSomeObjectList(String data) {
        if (data == null) {
            // The empty list returned for null input is immutable, so adding to it throws
            // UnsupportedOperationException.
            return Collections.emptyList();
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type, so Gson builds MoviePackaging
        // objects.
        Type listType = new TypeToken<List<MoviePackaging>>() {}.getType();
        return gson.fromJson(data, listType);

    }

    public static String someObjectListToString(List<MoviePackaging> someObjects) {
        Gson gson = new Gson();
        String json = gson.toJson(someObjects);
        return json;
    }
}
