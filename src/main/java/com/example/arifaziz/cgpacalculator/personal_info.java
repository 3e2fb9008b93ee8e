/*
 * Collects the user's name and, depending on the boolean "gpa_pressed" extra, either the number of
 * subjects for one GPA or the number of passed semesters. onResume hides the input and title that
 * do not apply and installs the matching validating click listener. A valid press shows the
 * waiting overlay, disables the button and runs a three-dot animation. The animation then starts
 * either get_subjects_layout with "total_subjects" or get_samisters_layout with "total_samisters".
 * Both animations share the chker counter.
 */
package com.example.arifaziz.cgpacalculator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class personal_info extends AppCompatActivity {

    EditText name,subjects,samisters;
    TextView gpa_title,cgpa_title,creating1;
    Button submit;
    String Name,Subjects;
    /**
     * chker counts the dots shown by whichever animation is running; sam and sub hold the parsed
     * semester and subject counts.
     */
    int chker=0,press,sam,sub;
    boolean gpa_pressed;
    RelativeLayout wait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        submit=findViewById(R.id.submit_info);
        name=findViewById(R.id.name_box);
        gpa_title=findViewById(R.id.gpa_title);
        cgpa_title=findViewById(R.id.cgpa_title);
        subjects=findViewById(R.id.total_Subjects);
        samisters=findViewById(R.id.passed_samisters);
        wait = findViewById(R.id.wait);
        creating1=findViewById(R.id.loading);




        // Read once in onCreate, so the mode stays fixed for the lifetime of this screen.
        gpa_pressed=getIntent().getBooleanExtra("gpa_pressed",false);



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the overlay and resets its text on each resume, so dots from an earlier run do not
        // remain.
        wait.setVisibility(View.GONE);
        creating1.setText("Creating Boxes ");

        if(gpa_pressed){

            cgpa_title.setVisibility(View.INVISIBLE);
            samisters.setVisibility(View.INVISIBLE);

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    press++;

                    // All checks run even after one fails, so every bad field gets its own error
                    // at once.
                    boolean ok = true;
                    Name=name.getText().toString();
                    Subjects=subjects.getText().toString();

                    if(Name.isEmpty()){
                        ok=false;
                        name.setError("Enter Your Name");
                    }

                    if(Subjects.isEmpty()){
                        ok=false;
                        subjects.setError("Enter Total Subjects");
                    }

                    sub=0;
                    // A non-numeric or empty entry leaves sub at 0, which the range check below
                    // rejects.
                    try {
                        sub = Integer.parseInt(Subjects);
                    }catch (Exception e){
                        sub=0;
                    }

                    // The allowed subject counts match the seven rows available on the subjects
                    // screen.
                    if(sub<1 || sub>7){
                        ok=false;
                        subjects.setError("Between 1 to 7");
                    }

                    if(ok){

                            wait.setVisibility(View.VISIBLE);
                            submit.setClickable(false);
                            creating1();

                    }

                }
            });

        }else {

            gpa_title.setVisibility(View.INVISIBLE);
            subjects.setVisibility(View.INVISIBLE);

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    press++;

                    boolean ok = true;
                    Name=name.getText().toString();
                    String Samisters=samisters.getText().toString();

                    if(Name.isEmpty()){
                        ok=false;
                        name.setError("Enter Your Name");
                    }

                    if(Samisters.isEmpty()){
                        ok=false;
                        samisters.setError("Enter Total Passed Semesters");
                    }

                    // Same parsing rule as the subject count: anything unparsable becomes 0 and
                    // fails the 1 to 8 check.
                    try {
                        sam = Integer.parseInt(Samisters);
                    }catch (Exception e){
                        sam=0;
                    }

                    if(sam<1 || sam>8){
                        ok=false;
                        samisters.setError("Between 1 to 8");
                    }

                    if(ok){

                        wait.setVisibility(View.VISIBLE);
                        submit.setClickable(false);
                        creating2();

                    }

                }
            });

        }
    }

    /**
     * Semester-mode animation: each step runs 400 ms after the previous one and appends a dot.
     * After the third dot, chker is reset and get_samisters_layout is started with the name and
     * semester count.
     */
    protected void creating2() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (chker < 3) {
                    creating1.append(".");
                    chker++;
                    creating2();
                } else {
                    chker=0;

                    Intent i= new Intent(personal_info.this,get_samisters_layout.class);
                    i.putExtra("name",Name);
                    i.putExtra("total_samisters",sam);
                    startActivity(i);
                }

            }
        }, 400);


    }

    /**
     * Subject-mode counterpart of creating2; it starts get_subjects_layout after the same
     * three-dot sequence.
     */
    protected void creating1() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (chker < 3) {
                    creating1.append(".");
                    chker++;
                    creating1();
                } else {
                    chker=0;

                    Intent i= new Intent(personal_info.this,get_subjects_layout.class);
                    i.putExtra("name",Name);
                    // This point is reached only after Subjects parsed to a value from 1 to 7, so
                    // parsing it again yields the same number as sub.
                    i.putExtra("total_subjects",Integer.parseInt(Subjects));
                    startActivity(i);
                }

            }
        }, 400);


    }
}
