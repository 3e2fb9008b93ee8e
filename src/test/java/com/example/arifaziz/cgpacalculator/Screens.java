package com.example.arifaziz.cgpacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Moves through the app's screens as a user does: typing, tapping, waiting, following. */
class Screens {
    static ActivityController<MainActivity> home() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Opens personal_info from the home screen's GPA or CGPA button. */
    static personal_info form(int calculator) {
        MainActivity home = home().get();
        tap(home, calculator);
        return follow(home, personal_info.class).get();
    }

    /**
     * An empty name, then counts of 0 and tooHigh, each leave their error on the field and open
     * no screen.
     */
    static void assertNameAndCountChecked(int calculator, int countField, String tooHigh, String rangeError) {
        personal_info info = form(calculator);
        EditText name = info.findViewById(R.id.name_box);
        EditText count = info.findViewById(countField);

        type(info, countField, "2");
        tap(info, R.id.submit_info);
        assertEquals("Enter Your Name", name.getError().toString());

        type(info, R.id.name_box, "Ali");
        for (String wrong : new String[] {"0", tooHigh}) {
            type(info, countField, wrong);
            tap(info, R.id.submit_info);
            assertEquals(rangeError, count.getError().toString());
        }
        waitForSteps();
        assertEquals(View.GONE, info.findViewById(R.id.wait).getVisibility());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /** Opens the screen that from started last, checking that it is of the expected class. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Lets the 400 ms steps of the loading overlays run out. */
    static void waitForSteps() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
