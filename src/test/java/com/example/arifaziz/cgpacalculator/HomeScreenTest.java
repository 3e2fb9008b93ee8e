/*
 * Checks the home screen under Robolectric: its two calculator buttons, the portal buttons that
 * open portal with a campus page or warn when offline, the share, Facebook and idea buttons that
 * start outside intents, and the about overlay with its back handling. Outside apps and networks
 * are faked through Robolectric shadows. Started intents are read from the activity's shadow
 * instead of being run, the connectivity shadow reports disconnected networks, and the package
 * manager shadow installs a package so that the Facebook button sends a different intent.
 */
package com.example.arifaziz.cgpacalculator;

import static com.example.arifaziz.cgpacalculator.Screens.follow;
import static com.example.arifaziz.cgpacalculator.Screens.home;
import static com.example.arifaziz.cgpacalculator.Screens.tap;
import static com.example.arifaziz.cgpacalculator.Screens.text;
import static com.example.arifaziz.cgpacalculator.Screens.waitForSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void homeScreenShowsTheCalculators() {
        MainActivity home = home().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.gpa_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cgpa_layout).getVisibility());
        assertEquals("GPA Calculator", text(home, R.id.gpa_layout));
        assertEquals("CGPA Calculator", text(home, R.id.cgpa_layout));
        // The about overlay starts INVISIBLE, so it keeps its space but shows nothing until it is
        // opened.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.us_layout).getVisibility());
    }

    @Test
    public void portalButtonsOpenTheMainAndSubCampusPages() {
        MainActivity home = home().get();

        tap(home, R.id.main);
        portal main = follow(home, portal.class).get();
        // The main button leads portal to load the main campus page, and the WebView shadow
        // records the URL without fetching it.
        assertEquals("https://student.gcuf.edu.pk/", shadowOf((WebView) main.findViewById(R.id.portal)).getLastLoadedUrl());
        // The wait overlay shows while the page loads and is hidden once the steps run out, and
        // its text then ends in three dots.
        assertEquals(View.VISIBLE, main.findViewById(R.id.wait_p).getVisibility());
        waitForSteps();
        assertEquals("Loading ...", text(main, R.id.loading_p));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.wait_p).getVisibility());

        // The home activity is still where the next start is recorded, so the second button's
        // intent is read from it too.
        tap(home, R.id.sub);
        portal sub = follow(home, portal.class).get();
        assertEquals("https://student.gcuf.edu.pk/sub_camp/", shadowOf((WebView) sub.findViewById(R.id.portal)).getLastLoadedUrl());
    }

    @Test
    public void portalButtonsOnlyWarnWhenOffline() {
        MainActivity home = home().get();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected, so neither type of network reports a
        // connection.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }

        for (int button : new int[] {R.id.main, R.id.sub}) {
            // Toasts are cleared in each round, so the assert sees this tap's toast and not the
            // one left by the previous button.
            ShadowToast.reset();
            tap(home, button);
            assertEquals("No Internet Access !", ShadowToast.getTextOfLatestToast());
            // No portal opens while offline.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void shareSendsTheAppsMessage() {
        MainActivity home = home().get();
        tap(home, R.id.sharebtn);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the opening of the message is checked, so the rest of its wording can change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi ! Checkout This GPA And CGPA Calculator"));
    }

    @Test
    public void facebookOpensTheAppWhenInstalledElseTheWebPage() {
        MainActivity home = home().get();
        // Without the Facebook app installed, the button opens the profile in the browser as a
        // VIEW intent.
        tap(home, R.id.fb);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://web.facebook.com/exampleprofile", web.getDataString());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing com.facebook.katana in the package manager shadow makes the same button send
        // a profile URI for the app instead.
        shadowOf(home.getPackageManager()).installPackage(facebook);
        tap(home, R.id.fb);
        assertEquals("fb://profile/0000000000", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void ideaOpensTheDevelopersPage() {
        MainActivity home = home().get();
        tap(home, R.id.bulb);
        Intent idea = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, idea.getAction());
        assertEquals("https://developer.example/#about", idea.getDataString());
    }

    @Test
    public void aboutOverlayOpensAndClosesByButtonAndBack() {
        MainActivity home = home().get();
        // These buttons stop being clickable while the about overlay is open, so taps cannot reach
        // the screen behind it.
        int[] blocked = {R.id.about_us_btn, R.id.gpa_layout, R.id.cgpa_layout, R.id.sub, R.id.main};

        tap(home, R.id.about_us_btn);
        assertEquals(View.VISIBLE, home.findViewById(R.id.us_layout).getVisibility());
        // The inner panel has an animation set on it when it opens.
        assertNotNull(home.findViewById(R.id.inner_us_layout).getAnimation());
        for (int id : blocked) assertFalse(home.findViewById(id).isClickable());

        tap(home, R.id.ab_close);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.us_layout).getVisibility());
        for (int id : blocked) assertTrue(home.findViewById(id).isClickable());

        tap(home, R.id.about_us_btn);
        // The first back closes the overlay and restores the buttons without finishing the
        // activity, and only a back with the overlay closed finishes it.
        home.onBackPressed();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.us_layout).getVisibility());
        for (int id : blocked) assertTrue(home.findViewById(id).isClickable());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
