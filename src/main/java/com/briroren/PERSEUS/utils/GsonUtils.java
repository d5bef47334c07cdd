package com.briroren.PERSEUS.utils;

import com.google.gson.Gson;

/**
 * Gson text of an object, used by the models' toString.
 */
public class GsonUtils {

    public static String convertToJSON(Object object) {
        return new Gson().toJson(object);
    }
}
