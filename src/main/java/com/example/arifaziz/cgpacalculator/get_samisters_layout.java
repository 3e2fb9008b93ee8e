/*
 * Collects one grade point value per semester, averages them into a CGPA and passes the result to
 * Resut_page. onResume reads the semester count from the Intent, and initialise shows that many
 * input rows and binds their EditTexts. The button handler runs get_values and then
 * calculate_CGPA, in that order, because the second reads the array the first fills. Shared fields
 * carry state between these steps: obtained holds the parsed values, obtained_gpa the running sum,
 * correct_values the range check and chker the dot count. On valid input, creating shows a waiting
 * overlay with growing dots before starting the result screen.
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
import android.widget.Toast;

public class get_samisters_layout extends AppCompatActivity  {
    Button get_cgpa;
    /**
     * Read from the total_samisters extra; counts 1 to 7 select matching branches in initialise
     * and get_values, and other values reach their last branches.
     */
    int samisters;
    RelativeLayout sam1 , sam2  , sam3 , sam4 , sam5 , sam6 , sam7 , sam8  , wait;
    EditText sam_ob1 , sam_ob2 , sam_ob3 , sam_ob4 , sam_ob5 , sam_ob6 , sam_ob7 , sam_ob8 ;
    String name;
    boolean gpa_pressed = false;
    /**
     * Cleared by calculate_CGPA when a value lies outside 0 to 4, and set back to true after the
     * warning toast so the next press starts clean.
     */
    boolean correct_values = true;
    /**
     * Eight slots, one per possible input row.
     */
    double[] obtained = new double[8];
    double obtained_gpa ,  percentage , cgpa;
    /**
     * Counts the dots appended by creating; it is reset to 0 before the result screen starts so a
     * later run counts again.
     */
    int chker = 0;
    TextView creating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_samisters_layout);
        // Keeps the keyboard hidden when the screen opens, until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        creating = findViewById(R.id.loading);
        wait = findViewById(R.id.wait);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume, not only in onCreate, so coming back from Resut_page hides the
        // waiting overlay and drops the dots appended by the last run.
        wait.setVisibility(View.INVISIBLE);
        creating.setText("Calculating CGPA ");
        get_cgpa =findViewById(R.id.get_cgpa);
        name = getIntent().getStringExtra("name");
        samisters = getIntent().getIntExtra("total_samisters" ,0);
        // Must run after samisters is read, since the count decides which rows stay visible and
        // which EditTexts get bound.
        initialise();
        // Setting the listener again on each resume also makes the button clickable after creating
        // disabled it, because setOnClickListener marks a view clickable.
        get_cgpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sum is reset because calculate_CGPA adds onto obtained_gpa and would
                // otherwise include the previous press.
                obtained_gpa = 0;
                try{
                    for (int u =0; u<8 ; u++){
                        obtained[u] = 0;
                    }
                    // Field text that is not a number makes Double.parseDouble throw
                    // NumberFormatException, which skips the calculation and ends in the Fill All
                    // Fields toast below.
                    get_values();
                    calculate_CGPA();
                    if (correct_values){
                        wait.setVisibility(View.VISIBLE);
                        get_cgpa.setClickable(false);
                        // The button is disabled so repeated taps cannot start a second delayed
                        // chain.
                        creating();
                     }
                    else{
                        Toast.makeText(get_samisters_layout.this ,"Max GPA should be 4 " , Toast.LENGTH_SHORT).show();
                        correct_values = true;
                    }
                }
                catch (Exception e){
                    Toast.makeText(get_samisters_layout.this ,"Fill All Fields"  , Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Looks up all eight row containers, then binds only the first samisters EditTexts and hides
     * the other rows with GONE so they take no space. get_values never reads more fields than this
     * binds, so the unbound ones are never touched.
     */
    protected void  initialise(){

        sam1 = findViewById(R.id.sam1);
        sam2 = findViewById(R.id.sam2);
        sam3 = findViewById(R.id.sam3);
        sam4 = findViewById(R.id.sam4);
        sam5 = findViewById(R.id.sam5);
        sam6 = findViewById(R.id.sam6);
        sam7 = findViewById(R.id.sam7);
        sam8 = findViewById(R.id.sam8);



        if(samisters ==1 ){
            sam_ob1 = findViewById(R.id.sam1_ob);
            sam2.setVisibility(View.GONE);
            sam3.setVisibility(View.GONE);
            sam4.setVisibility(View.GONE);
            sam5.setVisibility(View.GONE);
            sam6.setVisibility(View.GONE);
            sam7.setVisibility(View.GONE);
            sam8.setVisibility(View.GONE);
        }

        else if(samisters ==2 ){
            sam_ob1 = findViewById(R.id.sam1_ob);
            sam_ob2 = findViewById(R.id.sam2_ob);
            sam3.setVisibility(View.GONE);
            sam4.setVisibility(View.GONE);
            sam5.setVisibility(View.GONE);
            sam6.setVisibility(View.GONE);
            sam7.setVisibility(View.GONE);
            sam8.setVisibility(View.GONE);
        }

        else if(samisters ==3 ){
            sam_ob1 = findViewById(R.id.sam1_ob);
            sam_ob2 = findViewById(R.id.sam2_ob);
            sam_ob3 = findViewById(R.id.sam3_ob);
            sam4.setVisibility(View.GONE);
            sam5.setVisibility(View.GONE);
            sam6.setVisibility(View.GONE);
            sam7.setVisibility(View.GONE);
            sam8.setVisibility(View.GONE);
        }

        else if(samisters ==4 ){
            sam_ob1 = findViewById(R.id.sam1_ob);
            sam_ob2 = findViewById(R.id.sam2_ob);
            sam_ob3 = findViewById(R.id.sam3_ob);
            sam_ob4 = findViewById(R.id.sam4_ob);
            sam5.setVisibility(View.GONE);
            sam6.setVisibility(View.GONE);
            sam7.setVisibility(View.GONE);
            sam8.setVisibility(View.GONE);
        }

        else if(samisters ==5 ){
            sam6.setVisibility(View.GONE);
            sam7.setVisibility(View.GONE);
            sam8.setVisibility(View.GONE);
            sam_ob1 = findViewById(R.id.sam1_ob);
            sam_ob2 = findViewById(R.id.sam2_ob);
            sam_ob3 = findViewById(R.id.sam3_ob);
            sam_ob4 = findViewById(R.id.sam4_ob);
            sam_ob5 = findViewById(R.id.sam5_ob);

        }

        else if(samisters ==6 ){
            sam_ob1 = findViewById(R.id.sam1_ob);
            sam_ob2 = findViewById(R.id.sam2_ob);
            sam_ob3 = findViewById(R.id.sam3_ob);
            sam_ob4 = findViewById(R.id.sam4_ob);
            sam_ob5 = findViewById(R.id.sam5_ob);
            sam_ob6 = findViewById(R.id.sam6_ob);
            sam7.setVisibility(View.GONE);
            sam8.setVisibility(View.GONE);
        }

        else if(samisters ==7 ){
            sam_ob1 = findViewById(R.id.sam1_ob);
            sam_ob2 = findViewById(R.id.sam2_ob);
            sam_ob3 = findViewById(R.id.sam3_ob);
            sam_ob4 = findViewById(R.id.sam4_ob);
            sam_ob5 = findViewById(R.id.sam5_ob);
            sam_ob6 = findViewById(R.id.sam6_ob);
            sam_ob7 = findViewById(R.id.sam7_ob);
            sam8.setVisibility(View.GONE);
        }

        else {
            sam_ob1 = findViewById(R.id.sam1_ob);
            sam_ob2 = findViewById(R.id.sam2_ob);
            sam_ob3 = findViewById(R.id.sam3_ob);
            sam_ob4 = findViewById(R.id.sam4_ob);
            sam_ob5 = findViewById(R.id.sam5_ob);
            sam_ob6 = findViewById(R.id.sam6_ob);
            sam_ob7 = findViewById(R.id.sam7_ob);
            sam_ob8 = findViewById(R.id.sam8_ob);

        }
    }



    /**
     * Parses the first samisters fields into obtained in order; a count of 8 or more reads all
     * eight, and 0 or less reads none.
     */
    protected  void get_values(){
        if(samisters ==1 ){
            obtained[0] = Double.parseDouble(sam_ob1.getText().toString());
        }
        else if(samisters ==2 ) {
            obtained[0] = Double.parseDouble(sam_ob1.getText().toString());
            obtained[1] = Double.parseDouble(sam_ob2.getText().toString());
        }

        else if(samisters ==3 ) {
            obtained[0] = Double.parseDouble(sam_ob1.getText().toString());
            obtained[1] = Double.parseDouble(sam_ob2.getText().toString());
            obtained[2] = Double.parseDouble(sam_ob3.getText().toString());
        }

        else if(samisters ==4 ) {
            obtained[0] = Double.parseDouble(sam_ob1.getText().toString());
            obtained[1] = Double.parseDouble(sam_ob2.getText().toString());
            obtained[2] = Double.parseDouble(sam_ob3.getText().toString());
            obtained[3] = Double.parseDouble(sam_ob4.getText().toString());
        }

        else if(samisters ==5 ) {
            obtained[0] = Double.parseDouble(sam_ob1.getText().toString());
            obtained[1] = Double.parseDouble(sam_ob2.getText().toString());
            obtained[2] = Double.parseDouble(sam_ob3.getText().toString());
            obtained[3] = Double.parseDouble(sam_ob4.getText().toString());
            obtained[4] = Double.parseDouble(sam_ob5.getText().toString());
        }

        else if(samisters ==6 ) {
            obtained[0] = Double.parseDouble(sam_ob1.getText().toString());
            obtained[1] = Double.parseDouble(sam_ob2.getText().toString());
            obtained[2] = Double.parseDouble(sam_ob3.getText().toString());
            obtained[3] = Double.parseDouble(sam_ob4.getText().toString());
            obtained[4] = Double.parseDouble(sam_ob5.getText().toString());
            obtained[5] = Double.parseDouble(sam_ob6.getText().toString());
        }

        else if(samisters ==7 ) {
            obtained[0] = Double.parseDouble(sam_ob1.getText().toString());
            obtained[1] = Double.parseDouble(sam_ob2.getText().toString());
            obtained[2] = Double.parseDouble(sam_ob3.getText().toString());
            obtained[3] = Double.parseDouble(sam_ob4.getText().toString());
            obtained[4] = Double.parseDouble(sam_ob5.getText().toString());
            obtained[5] = Double.parseDouble(sam_ob6.getText().toString());
            obtained[6] = Double.parseDouble(sam_ob7.getText().toString());

        }
        else if(samisters >=8 ) {
            obtained[0] = Double.parseDouble(sam_ob1.getText().toString());
            obtained[1] = Double.parseDouble(sam_ob2.getText().toString());
            obtained[2] = Double.parseDouble(sam_ob3.getText().toString());
            obtained[3] = Double.parseDouble(sam_ob4.getText().toString());
            obtained[4] = Double.parseDouble(sam_ob5.getText().toString());
            obtained[5] = Double.parseDouble(sam_ob6.getText().toString());
            obtained[6] = Double.parseDouble(sam_ob7.getText().toString());
            obtained[7] = Double.parseDouble(sam_ob8.getText().toString());

        }
    }



    /**
     * Sums the first samisters values, clearing correct_values for any value outside 0 to 4, then
     * averages them and takes the percentage of the 4-point scale. Both results are rounded to two
     * decimals by scaling by 100, applying Math.round and dividing back. With 3.5, 3.2 and 3.75
     * the sum is 10.45, cgpa is 3.48333 and the percentage is 87.0833, which round to 3.48 and
     * 87.08. With samisters 0 the loop is skipped and 0/0 gives NaN, which Math.round turns into
     * 0.
     */
    protected  void calculate_CGPA(){

        for(int i =0 ; i<samisters ; i++){
            if(obtained[i] > 4 || obtained[i] < 0  )
                correct_values = false;

                // Runs for every value, in range or not; the if above only sets the flag.
                obtained_gpa += obtained[i];
            }

            cgpa = obtained_gpa/samisters;
            percentage =  (cgpa * 100 )/4;
            // The percentage is rounded before cgpa, so it comes from the unrounded average.
            percentage = Math.round(percentage * 100);
            percentage = percentage/100;
            cgpa = Math.round(cgpa * 100);
            cgpa = cgpa/100;


    }



    /**
     * Posts a 400 ms step on a new Handler bound to the calling thread's looper. Each step appends
     * a dot and calls creating again to post the next one. Trace: at chker 0, 1 and 2 a dot is
     * added, so the text ends in three dots, and the fourth step starts Resut_page about 1600 ms
     * after the press.
     */
    protected void creating() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (chker < 3) {
                    creating.append(".");
                    ++chker;
                    creating();
                } else {
                    chker = 0;
                    Intent next = new Intent(get_samisters_layout.this , Resut_page.class);
                    // gpa_pressed false makes Resut_page read the cgpa and sam keys written here.
                    next.putExtra("gpa_pressed" , false);
                    next.putExtra("cgpa" , cgpa);
                    next.putExtra("name" , name);
                    next.putExtra("sam" , samisters);
                    next.putExtra("percentage" , percentage);
                    startActivity(next);
                }
            }
        }, 400);
    }
}
