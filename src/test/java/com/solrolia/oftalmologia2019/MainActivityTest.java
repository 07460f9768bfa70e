/*
 * Robolectric tests that launch MainActivity through the package's launch intent and check what
 * its WebView loads. The back helper resets the WebView to about:blank before each key press, so
 * the last loaded URL shows only what that press caused.
 */
package com.solrolia.oftalmologia2019;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start(boolean background) {
        // setup() drives the activity through its lifecycle up to resume, so anything loaded
        // during startup is already recorded.
        return Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solrolia.oftalmologia2019").putExtra("cdvStartInBackground", background)).setup().get();
    }

    private static String back(MainActivity activity, long time, int repeat) {
        WebView web = activity.findViewById(100);
        web.loadUrl("about:blank");
        // Both the down time and the event time are set to time, placing each press on one
        // millisecond timeline.
        assertTrue(activity.onKeyDown(KEYCODE_BACK, new KeyEvent(time, time, ACTION_DOWN, KEYCODE_BACK, repeat)));
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void launcherStartsStartPage() throws Exception {
        MainActivity activity = start(true);
        assertTrue(Shadows.shadowOf(activity).isTaskMovedToBack());
        assertEquals("file:///android_asset/www/index.html", Shadows.shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl());
        assertFalse(Shadows.shadowOf(start(false)).isTaskMovedToBack());
        // getPermissionInfo throws NameNotFoundException for a permission the package does not
        // declare, which fails the test.
        for (String name : new String[] {Manifest.permission.C2D_MESSAGE, Manifest.permission.RECEIVE_ADM_MESSAGE})
            activity.getPackageManager().getPermissionInfo(name, 0);
    }

    @Test
    public void keys() {
        MainActivity activity = start(false);
        assertTrue(back(activity, 10000, 0).startsWith("javascript:"));
        // A second press 400 ms after the first is expected to load nothing.
        assertEquals("about:blank", back(activity, 10400, 0));
        assertEquals("about:blank", back(activity, 11000, 1));
        // A non-repeated press at 10401 is again expected to load a javascript: URL.
        assertTrue(back(activity, 10401, 0).startsWith("javascript:"));
        assertFalse(activity.onKeyDown(KEYCODE_VOLUME_UP, new KeyEvent(ACTION_DOWN, KEYCODE_VOLUME_UP)));
    }
}
