/*
 * Keeps one shared instance for the application context and answers lookups by type and name
 * through Resources.getIdentifier.
 */
package com.brasanix.base.forum.android.util;

import android.content.Context;

/**
 * Finds the app's resources by name in the app's own package, so the forum layer needs no R class.
 */
public class MCResource {

    private static MCResource instance;
    private final Context context;

    private MCResource(Context context) {
        this.context = context;
    }

    public static synchronized MCResource getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The old instance is replaced when the application context differs, so it never serves a
        // stale context.
        if (instance == null || instance.context != appContext) {
            instance = new MCResource(appContext);
        }
        return instance;
    }

    private int getId(String name, String type) {
        // Returns 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public int getViewId(String name) {
        return getId(name, "id");
    }

    public int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public int getStringId(String name) {
        return getId(name, "string");
    }

    public int getAnimId(String name) {
        return getId(name, "anim");
    }

    public String getString(String name) {
        // For a missing name the id is 0, and getString then throws Resources.NotFoundException.
        return context.getString(getStringId(name));
    }
}
