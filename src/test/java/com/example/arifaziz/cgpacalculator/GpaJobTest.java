/*
 * Drives the GPA path under Robolectric: the home screen's GPA button opens personal_info, a name
 * and subject count there open get_subjects_layout, and the obtained and total marks of each
 * subject open Resut_page with a percentage, a GPA and two progress circles. Screens are rebuilt
 * in each test through the Screens helpers, and waitForSteps runs between a tap and follow so the
 * loading overlay's steps finish first.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GpaJobTest {

    /**
     * Fills in the name and subject count, checks that the overlay shows on submit and ends with
     * its three-dot text, then returns the subject screen's controller so a test can pause and
     * resume that screen.
     */
    private ActivityController<get_subjects_layout> marksFor(String name, String subjects) {
        personal_info info = form(R.id.gpa_layout);
        type(info, R.id.name_box, name);
        type(info, R.id.total_Subjects, subjects);
        tap(info, R.id.submit_info);
        assertEquals(View.VISIBLE, info.findViewById(R.id.wait).getVisibility());
        waitForSteps();
        assertEquals("Creating Boxes ...", text(info, R.id.loading));
        return follow(info, get_subjects_layout.class);
    }

    @Test
    public void marksGiveGpaAndPercentageOnTheResultPage() {
        ActivityController<get_subjects_layout> controller = marksFor("Ali", "2");
        get_subjects_layout marks = controller.get();
        // A count of 2 shows two subject rows and hides the third.
        assertEquals(View.VISIBLE, marks.findViewById(R.id.sub2).getVisibility());
        assertEquals(View.GONE, marks.findViewById(R.id.sub3).getVisibility());
        type(marks, R.id.sub1_ob, "60");
        type(marks, R.id.sub1_to, "80");
        type(marks, R.id.sub2_ob, "40");
        type(marks, R.id.sub2_to, "40");
        tap(marks, R.id.get_gpa);
        assertEquals(View.VISIBLE, marks.findViewById(R.id.wait).getVisibility());
        waitForSteps();
        assertEquals("Calculating GPA ...", text(marks, R.id.loading));

        Resut_page result = follow(marks, Resut_page.class).get();
        // The result page is idled as well before its texts and circles are read.
        waitForSteps();
        assertEquals("Ali", text(result, R.id.name_title));
        assertEquals("Total Subjects", text(result, R.id.ts));
        assertEquals("2", text(result, R.id.num));
        // (60 + 40) / (80 + 40) = 100 / 120 = 83.33%, so marks are pooled over all subjects;
        // averaging per subject would give (75% + 100%) / 2 = 87.5%.
        assertEquals("83.33%", text(result, R.id.per_value));
        assertEquals("3.78 GPA", text(result, R.id.gpa_value));
        // The circles hold whole numbers: 83.33% gives 83, and 94 matches the GPA as a share of 4,
        // 3.78 / 4 = 94.5%, with the fraction dropped.
        assertEquals(83f, ((CircularProgressBar) result.findViewById(R.id.per_circle)).getProgress(), 0.01);
        assertEquals(94f, ((CircularProgressBar) result.findViewById(R.id.gpa_circle)).getProgress(), 0.01);

        result.onBackPressed();
        controller.pause().resume();
        // After going back and resuming, the overlay is hidden and its text has lost the dots, so
        // the marks can be changed and submitted again.
        assertEquals(View.INVISIBLE, marks.findViewById(R.id.wait).getVisibility());
        assertEquals("Calculating GPA ", text(marks, R.id.loading));
        // 15/40 is 37.5%, low in the 35-50 band: the subject still earns over 1 point per credit hour.
        type(marks, R.id.sub2_ob, "15");
        tap(marks, R.id.get_gpa);
        waitForSteps();
        Resut_page again = follow(marks, Resut_page.class).get();
        waitForSteps();
        // (60 + 15) / (80 + 40) = 75 / 120 = 62.5%.
        assertEquals("62.5%", text(again, R.id.per_value));
        assertEquals("2.83 GPA", text(again, R.id.gpa_value));
    }

    @Test
    public void nameAndSubjectCountAreChecked() {
        // 8 is one above the 7 subjects the form allows.
        assertNameAndCountChecked(R.id.gpa_layout, R.id.total_Subjects, "8", "Between 1 to 7");
    }

    @Test
    public void wrongMarksShowTheirErrorAndOpenNoResult() {
        get_subjects_layout marks = marksFor("Ali", "1").get();
        // Each row holds obtained marks, total marks and the expected toast: a blank total, a
        // total other than 40, 60 or 80, and obtained marks above the total.
        String[][] cases = {
                {"30", "", "Fill All Fields"},
                {"30", "50", "Total Marks Should be 40 , 60 , 80"},
                {"45", "40", "Invalid Obtained Marks !"},
        };
        // The one subject row is retyped in each round, and after each rejection the overlay stays
        // INVISIBLE and no screen starts, so bad marks never reach the result page.
        for (String[] wrong : cases) {
            type(marks, R.id.sub1_ob, wrong[0]);
            type(marks, R.id.sub1_to, wrong[1]);
            tap(marks, R.id.get_gpa);
            assertEquals(wrong[2], ShadowToast.getTextOfLatestToast());
            waitForSteps();
            assertEquals(View.INVISIBLE, marks.findViewById(R.id.wait).getVisibility());
            assertNull(shadowOf(marks).getNextStartedActivity());
        }

        type(marks, R.id.sub1_ob, "30");
        type(marks, R.id.sub1_to, "40");
        tap(marks, R.id.get_gpa);
        waitForSteps();
        // 30 / 40 = 75.0%, so once the marks are valid the result page opens.
        assertEquals("75.0%", text(follow(marks, Resut_page.class).get(), R.id.per_value));
    }
}
