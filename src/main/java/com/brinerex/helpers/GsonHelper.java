/*
 * Builds one process-wide Gson instance in a static initializer and exposes it for turning objects
 * into JSON. That instance is set up with an exclusion strategy and a custom adapter for Module.
 */
package com.brinerex.helpers;

import com.brinerex.utils.ModuleTypeAdapter;
import com.brinerex.utils.SerializedNameOnlyStrategy;
import com.brinerex.viewer.modules.Module;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {

    public static final GsonHelper INSTANCE;

    public Gson gson;

    static {
        GsonHelper helper = new GsonHelper();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Applied to both serialization and deserialization
        gsonBuilder.setExclusionStrategies(new SerializedNameOnlyStrategy());
        // Values declared as Module are handled by ModuleTypeAdapter rather than Gson's reflective
        // field mapping.
        gsonBuilder.registerTypeAdapter(Module.class, new ModuleTypeAdapter());

        helper.gson = gsonBuilder.create();
        INSTANCE = helper;
    }

    public final String toJson(Object src) {
        return gson.toJson(src);
    }
}
