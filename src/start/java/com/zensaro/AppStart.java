/*
 * Starts the content service on a port chosen by the system and points both service settings at
 * its base address before any activity exists; the address getters read the system property on
 * every call. It then sets up the splash, advances the main looper by splashTime and rebuilds the
 * started intent's activity. Finally it walks the decor view, printing on-screen texts and pager
 * positions. try/finally stops the service even if a launch throws.
 */
package com.zensaro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensaro.Activities.ActSplash;
import com.zensaro.Utils.AppConstants;

import contentservice.ContentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start command (see README): starts the content service from stubs/ on a free port of this
 * machine, points the app's service settings at it, launches the launcher activity under
 * Robolectric, lets the splash route, and prints the screen reached with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the operating system pick any free port.
        ContentService service = new ContentService(0, Paths.get("stubs/data"));
        service.start();
        System.setProperty(AppConstants.FAQ_SERVICE_SETTING, service.baseUrl());
        System.setProperty(AppConstants.WORD_SERVICE_SETTING, service.baseUrl());
        try {
            Activity splash = Robolectric.buildActivity(ActSplash.class).setup().get();
            // Advances virtual time by exactly the splash delay so the splash's delayed routing
            // runs.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.splashTime));
            Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
            // The next screen is built with the splash's own intent, so extras such as
            // StartDescScreen reach it.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Runs the main-thread work posted during setup, such as delivered responses, before
            // the texts are read.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            StringBuilder out = new StringBuilder("Screen reached: " + screen.getClass().getSimpleName() + "\n");
            visibleTexts(screen.getWindow().getDecorView(), out);
            System.out.println(out);
        } finally {
            service.stop();
        }
    }

    /**
     * Depth-first walk; a view that is not VISIBLE returns before its children, since nothing
     * under it can show.
     */
    private static void visibleTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect is false for views wholly off screen, so texts on pager pages
        // outside the viewport are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // The current item is 0-based, so item 0 of 3 pages prints "(page 1 of 3)".
            out.append("  (page ").append(pager.getCurrentItem() + 1).append(" of ")
                    .append(pager.getAdapter().getCount()).append(")\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
