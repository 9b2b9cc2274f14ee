package com.prinenex.plus.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson the app shares. It reads and writes only fields marked @Expose, as every bean here
 * marks its fields.
 */
public class GsonCreater {
    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static Gson getGson() {
        return gson;
    }
}
