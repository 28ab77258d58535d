/*
 * Process-wide holder of an application context, a Runnable list, a pending counter, a handler and
 * a list of local picture results. Here only construction touches them; the handler stays null
 * until assigned elsewhere.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

public final class ContextSingleton {
    public final Context appContext;
    public final ArrayList<Runnable> listeners;
    public int pendingCount;
    public Handler handler;
    public final ArrayList<com.fentedex.baselib.entities.LocalPictureResult> pictures = new ArrayList<>();

    public static volatile ContextSingleton instance;

    public ContextSingleton (Context context) {
        this.appContext = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
        this.listeners = new ArrayList<Runnable>();
    }

    /**
     * Double-checked locking on a volatile field; the first caller's context is kept and later
     * ones are ignored.
     */
    public static ContextSingleton getInstance (Context context) {
        if (instance == null) {
            synchronized (ContextSingleton.class) {
                if (instance == null) {
                    instance = new ContextSingleton(context);
                }
            }
        }

        return instance;
    }
}
