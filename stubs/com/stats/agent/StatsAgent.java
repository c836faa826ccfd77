/*
 * Stand-in for the analytics agent's SDK, which can't be had here: it only logs the screen
 * sessions that the real agent would report to its analytics service.
 */
package com.stats.agent;

import android.content.Context;
import android.util.Log;

public class StatsAgent {
    private static final String TAG = "StatsAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
    }
}
