/*
 * Drives the CGPA path end to end under Robolectric: the home screen's CGPA button opens
 * personal_info, a name and semester count there open get_samisters_layout, and the semester GPAs
 * typed there open Resut_page. Each test builds its screens afresh through the Screens helpers, so
 * nothing carries between tests. Each tap that should open a screen is followed by waitForSteps
 * before follow reads the started intent.
 */
package com.example.arifaziz.cgpacalculator;

import static com.example.arifaziz.cgpacalculator.Screens.follow;
import static com.example.arifaziz.cgpacalculator.Screens.assertNameAndCountChecked;
import static com.example.arifaziz.cgpacalculator.Screens.form;
import static com.example.arifaziz.cgpacalculator.Screens.tap;
import static com.example.arifaziz.cgpacalculator.Screens.text;
import static com.example.arifaziz.cgpacalculator.Screens.type;
import static com.example.arifaziz.cgpacalculator.Screens.waitForSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CgpaJobTest {

    /**
     * Fills the form with the name Sara and the given semester count, submits, and returns the
     * opened semester screen's controller, which a test keeps so it can pause and resume that
     * screen later.
     */
    private ActivityController<get_samisters_layout> semesters(String count) {
        personal_info info = form(R.id.cgpa_layout);
        type(info, R.id.name_box, "Sara");
        type(info, R.id.passed_samisters, count);
        tap(info, R.id.submit_info);
        waitForSteps();
        return follow(info, get_samisters_layout.class);
    }

    @Test
    public void semesterGpasGiveCgpaOnTheResultPage() {
        ActivityController<get_samisters_layout> controller = semesters("3");
        get_samisters_layout gpas = controller.get();
        // With a count of 3 the first three semester rows show, and the fourth is GONE, so it
        // takes no space.
        assertEquals(View.VISIBLE, gpas.findViewById(R.id.sam3).getVisibility());
        assertEquals(View.GONE, gpas.findViewById(R.id.sam4).getVisibility());
        type(gpas, R.id.sam1_ob, "3.5");
        type(gpas, R.id.sam2_ob, "3.2");
        type(gpas, R.id.sam3_ob, "3.7");
        tap(gpas, R.id.get_cgpa);
        // The overlay is visible as soon as the tap returns, and once the steps run out its text
        // ends in three dots.
        assertEquals(View.VISIBLE, gpas.findViewById(R.id.wait).getVisibility());
        waitForSteps();
        assertEquals("Calculating CGPA ...", text(gpas, R.id.loading));

        Resut_page result = follow(gpas, Resut_page.class).get();
        assertEquals("Sara", text(result, R.id.name_title));
        assertEquals("Total Semesters", text(result, R.id.ts));
        assertEquals("3", text(result, R.id.num));
        // (3.5 + 3.2 + 3.7) / 3 = 3.4667, shown as 3.47, and 3.4667 / 4 = 86.67%, so the
        // percentage is the CGPA as a share of 4.
        assertEquals("86.67%", text(result, R.id.per_value));
        assertEquals("3.47 CGPA", text(result, R.id.gpa_value));

        // Going back, then pausing and resuming the semester screen, must hide the overlay and
        // drop the dots from its text, so the same screen can be submitted again.
        result.onBackPressed();
        controller.pause().resume();
        assertEquals(View.INVISIBLE, gpas.findViewById(R.id.wait).getVisibility());
        assertEquals("Calculating CGPA ", text(gpas, R.id.loading));
        type(gpas, R.id.sam3_ob, "2.3");
        tap(gpas, R.id.get_cgpa);
        waitForSteps();
        // (3.5 + 3.2 + 2.3) / 3 = 3.0 exactly, shown as 3.0 and not 3.00.
        assertEquals("3.0 CGPA", text(follow(gpas, Resut_page.class).get(), R.id.gpa_value));
    }

    @Test
    public void nameAndSemesterCountAreChecked() {
        // 9 is the first count above the allowed 1 to 8 semesters.
        assertNameAndCountChecked(R.id.cgpa_layout, R.id.passed_samisters, "9", "Between 1 to 8");
    }

    @Test
    public void emptyOrTooHighGpaOpensNoResultUntilCorrected() {
        get_samisters_layout gpas = semesters("2").get();
        type(gpas, R.id.sam1_ob, "3.0");
        tap(gpas, R.id.get_cgpa);
        // With one of the two boxes still empty, the toast asks for all fields.
        assertEquals("Fill All Fields", ShadowToast.getTextOfLatestToast());

        type(gpas, R.id.sam2_ob, "4.5");
        tap(gpas, R.id.get_cgpa);
        // 4.5 is above the 4.0 ceiling, and after the steps no screen has started, so a rejected
        // entry never reaches Resut_page.
        assertEquals("Max GPA should be 4 ", ShadowToast.getTextOfLatestToast());
        waitForSteps();
        assertNull(shadowOf(gpas).getNextStartedActivity());

        type(gpas, R.id.sam2_ob, "4.0");
        tap(gpas, R.id.get_cgpa);
        waitForSteps();
        // (3.0 + 4.0) / 2 = 3.5, so 4.0 itself is accepted as the upper bound.
        assertEquals("3.5 CGPA", text(follow(gpas, Resut_page.class).get(), R.id.gpa_value));
    }
}
