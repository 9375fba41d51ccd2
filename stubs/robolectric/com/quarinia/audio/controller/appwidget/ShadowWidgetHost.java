package com.quarinia.audio.controller.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Host stand-in for the home screen, registered for every run (robolectric.properties).
 * The home screen for widgets: like a launcher, it applies a provider's partial updates, and its
 * full updates for all widgets of a provider, to the widget views it shows (Robolectric's
 * AppWidgetManager applies only full updates by widget id).
 */
@Implements(AppWidgetManager.class)
public class ShadowWidgetHost extends ShadowAppWidgetManager {

    @Implementation
    protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
        // The update is reapplied at once on the calling thread, while a real AppWidgetManager
        // passes it to the host's process, which applies it later.
        for (int id : appWidgetIds) {
            View view = getViewFor(id);
            if (view != null) {
                views.reapply(RuntimeEnvironment.getApplication(), view);
            }
        }
    }

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // A launcher applies the views on its own main thread, whichever thread the provider sent them from.
        int[] ids = getAppWidgetIds(provider);
        new Handler(Looper.getMainLooper()).post(() -> updateAppWidget(ids, views));
    }
}
