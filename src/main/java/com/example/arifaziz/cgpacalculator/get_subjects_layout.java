/*
 * Collects obtained and total marks for up to seven subjects, turns them into an overall
 * percentage and a credit-weighted GPA, and hands both to the result screen after a short dot
 * animation. onResume reads the name and subject count from the launching intent. initialise binds
 * that many input rows and hides the rest. Each button press resets the running sums, then runs
 * get_values, calculate_GPA and the validity checks in that order. A subject's total of 80, 60 or
 * 40 marks doubles as its credit hours of 4, 3 or 2, and any other total is rejected; per-subject
 * quality points rise linearly inside the 35, 50, 65 and 80 percent bands.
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

public class get_subjects_layout extends AppCompatActivity {

    /**
     * Obtained and total input boxes for rows one to seven; initialise binds only as many pairs as
     * the subject count, and get_values reads only those.
     */
    EditText sub_ob1, sub_to1, sub_ob2, sub_to2, sub_ob3, sub_to3, sub_ob4, sub_to4, sub_ob5, sub_to5, sub_ob6, sub_to6,
            sub_ob7,sub_to7;
    RelativeLayout wait;
    Button get_gpa;
    TextView creating;
    RelativeLayout sub1,sub2,sub3,sub4,sub5,sub6,sub7;
    String name;
    /**
     * Number of subject rows in use, taken from the "total_subjects" extra; it bounds both loops
     * in calculate_GPA.
     */
    int subjects;
    /**
     * Running sums and results of one calculation; the click handler zeroes them before each
     * attempt because calculate_GPA only adds to them.
     */
    double percent,obtained_marks,total_marks,qualitypoint,gpa;
    double total_credihr;
    /**
     * Validity flags that calculate_GPA can only clear; the click handler sets them back to true
     * after reporting a failure, so the next press starts from a passing state. correct_values_t
     * covers the allowed totals and correct_values covers the obtained marks.
     */
    boolean correct_values_t =true ,correct_values = true;
    /**
     * Number of dots the loading animation has already appended; it is reset to zero once the
     * result screen is started.
     */
    int chker = 0;
    double percentage;
    /**
     * Parsed marks indexed by row, so subject one is index zero; the arrays are sized for the
     * seven rows the layout holds.
     */
    double []obtained = new double[7];
    double[]total=new double[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_subjects_layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        get_gpa= findViewById(R.id.get_gpa);
        creating=findViewById(R.id.loading);
        wait = findViewById(R.id.wait);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides the waiting overlay and restores its text, so returning to this screen does not
        // show dots left over from an earlier run.
        wait.setVisibility(View.INVISIBLE);
        creating.setText("Calculating GPA ");

        name=getIntent().getStringExtra("name");
        subjects=getIntent().getIntExtra("total_subjects",0);

        // Runs on every resume, finding the rows by id again and hiding the unused ones.
        initialise(subjects);

        get_gpa.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // calculate_GPA accumulates with +=, so without these resets a second press would
                // add onto the previous attempt's sums.
                qualitypoint =0;
                total_credihr=0;
                gpa=0;
                obtained_marks=0;
                total_marks=0;
                percentage=0;

                try {

                    for(int i=0;i<7;i++){
                        obtained[i]=0;
                        total[i]=0;
                    }

                    // Parsing happens first. An empty or non-numeric box makes Double.parseDouble
                    // throw, which skips the calculation and lands in the catch below.
                    get_values(subjects);
                    calculate_GPA();

                    // Wrong totals are reported before wrong obtained marks, so a row with both
                    // problems shows only the totals message.
                    if(correct_values_t){
                        if(correct_values) {
                            wait.setVisibility(View.VISIBLE);
                            get_gpa.setClickable(false);
                            creating();
                        }else{
                            Toast.makeText(get_subjects_layout.this, "Invalid Obtained Marks !", Toast.LENGTH_SHORT).show();
                            correct_values=true;
                        }
                    }else{
                        Toast.makeText(get_subjects_layout.this, "Total Marks Should be 40 , 60 , 80", Toast.LENGTH_SHORT).show();
                        correct_values_t=true;
                        correct_values=true;
                    }

                }catch (Exception e){
                    // Reached when any bound box is empty or not a number.
                    Toast.makeText(get_subjects_layout.this, "Fill All Fields", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    /**
     * Binds the EditTexts of the first s rows and sets the remaining row containers to GONE. A
     * count of 7, or any count outside 1 to 6, takes the last branch and binds all seven rows.
     */
    protected void initialise(int s){

        sub1=findViewById(R.id.sub1);
        sub2=findViewById(R.id.sub2);
        sub3=findViewById(R.id.sub3);
        sub4=findViewById(R.id.sub4);
        sub5=findViewById(R.id.sub5);
        sub6=findViewById(R.id.sub6);
        sub7=findViewById(R.id.sub7);

        if(s==1) {

            sub_ob1 = findViewById(R.id.sub1_ob);
            sub_to1 = findViewById(R.id.sub1_to);

           sub2.setVisibility(View.GONE);

           sub3.setVisibility(View.GONE);

           sub4.setVisibility(View.GONE);

           sub5.setVisibility(View.GONE);

           sub6.setVisibility(View.GONE);

           sub7.setVisibility(View.GONE);


        }else if(s==2){
            sub_ob1 = findViewById(R.id.sub1_ob);
            sub_to1 = findViewById(R.id.sub1_to);

            sub_ob2 = findViewById(R.id.sub2_ob);
            sub_to2 = findViewById(R.id.sub2_to);

           sub3.setVisibility(View.GONE);

           sub4.setVisibility(View.GONE);

           sub5.setVisibility(View.GONE);

           sub6.setVisibility(View.GONE);

           sub7.setVisibility(View.GONE);
        }else if(s==3) {
            sub_ob1 = findViewById(R.id.sub1_ob);
            sub_to1 = findViewById(R.id.sub1_to);

            sub_ob2 = findViewById(R.id.sub2_ob);
            sub_to2 = findViewById(R.id.sub2_to);

            sub_ob3 = findViewById(R.id.sub3_ob);
            sub_to3 = findViewById(R.id.sub3_to);

            sub4.setVisibility(View.GONE);

            sub5.setVisibility(View.GONE);

            sub6.setVisibility(View.GONE);

            sub7.setVisibility(View.GONE);


        }else if(s==4){
            sub_ob1 = findViewById(R.id.sub1_ob);
            sub_to1 = findViewById(R.id.sub1_to);

            sub_ob2 = findViewById(R.id.sub2_ob);
            sub_to2 = findViewById(R.id.sub2_to);

            sub_ob3 = findViewById(R.id.sub3_ob);
            sub_to3 = findViewById(R.id.sub3_to);

            sub_ob4 = findViewById(R.id.sub4_ob);
            sub_to4 = findViewById(R.id.sub4_to);

            sub5.setVisibility(View.GONE);

            sub6.setVisibility(View.GONE);

            sub7.setVisibility(View.GONE);
        }
        else if(s==5) {


            sub6.setVisibility(View.GONE);

            sub7.setVisibility(View.GONE);

            sub_ob1 = findViewById(R.id.sub1_ob);
            sub_to1 = findViewById(R.id.sub1_to);

            sub_ob2 = findViewById(R.id.sub2_ob);
            sub_to2 = findViewById(R.id.sub2_to);

            sub_ob3 = findViewById(R.id.sub3_ob);
            sub_to3 = findViewById(R.id.sub3_to);

            sub_ob4 = findViewById(R.id.sub4_ob);
            sub_to4 = findViewById(R.id.sub4_to);

            sub_ob5 = findViewById(R.id.sub5_ob);
            sub_to5 = findViewById(R.id.sub5_to);
        }
        else if(s==6) {




            sub_ob1 = findViewById(R.id.sub1_ob);
            sub_to1 = findViewById(R.id.sub1_to);

            sub_ob2 = findViewById(R.id.sub2_ob);
            sub_to2 = findViewById(R.id.sub2_to);

            sub_ob3 = findViewById(R.id.sub3_ob);
            sub_to3 = findViewById(R.id.sub3_to);

            sub_ob4 = findViewById(R.id.sub4_ob);
            sub_to4 = findViewById(R.id.sub4_to);

            sub_ob5 = findViewById(R.id.sub5_ob);
            sub_to5 = findViewById(R.id.sub5_to);

            sub_ob6 = findViewById(R.id.sub6_ob);
            sub_to6 = findViewById(R.id.sub6_to);

            sub7.setVisibility(View.GONE);


        }
        else {

            // Fallback branch: all seven pairs are bound and no row is hidden.
            sub_ob1 = findViewById(R.id.sub1_ob);
            sub_to1 = findViewById(R.id.sub1_to);

            sub_ob2 = findViewById(R.id.sub2_ob);
            sub_to2 = findViewById(R.id.sub2_to);

            sub_ob3 = findViewById(R.id.sub3_ob);
            sub_to3 = findViewById(R.id.sub3_to);

            sub_ob4 = findViewById(R.id.sub4_ob);
            sub_to4 = findViewById(R.id.sub4_to);

            sub_ob5 = findViewById(R.id.sub5_ob);
            sub_to5 = findViewById(R.id.sub5_to);

            sub_ob6 = findViewById(R.id.sub6_ob);
            sub_to6 = findViewById(R.id.sub6_to);

            sub_ob7 = findViewById(R.id.sub7_ob);
            sub_to7 = findViewById(R.id.sub7_to);

        }
    }

    /**
     * Copies the text of the first s rows into obtained and total. The count must match the one
     * given to initialise, because rows beyond it have no bound EditText. Counts below 1 read
     * nothing and leave the arrays at the zeros set by the caller.
     */
    protected void get_values(int s){

        if(s==1){
            obtained[0]= Double.parseDouble(sub_ob1.getText().toString());
            total[0]= Double.parseDouble(sub_to1.getText().toString());

        }else if(s==2){
            obtained[0]= Double.parseDouble(sub_ob1.getText().toString());
            total[0]= Double.parseDouble(sub_to1.getText().toString());

            obtained[1]=Double.parseDouble(sub_ob2.getText().toString());
            total[1]=Double.parseDouble(sub_to2.getText().toString());
        }else if(s==3){
            obtained[0]=Double.parseDouble(sub_ob1.getText().toString());
            total[0]=Double.parseDouble(sub_to1.getText().toString());

            obtained[1]=Double.parseDouble(sub_ob2.getText().toString());
            total[1]=Double.parseDouble(sub_to2.getText().toString());

            obtained[2]=Double.parseDouble(sub_ob3.getText().toString());
            total[2]=Double.parseDouble(sub_to3.getText().toString());
        }
        else if(s==4){
            obtained[0]= Double.parseDouble(sub_ob1.getText().toString());
            total[0]= Double.parseDouble(sub_to1.getText().toString());

            obtained[1]=Double.parseDouble(sub_ob2.getText().toString());
            total[1]=Double.parseDouble(sub_to2.getText().toString());

            obtained[2]=Double.parseDouble(sub_ob3.getText().toString());
            total[2]=Double.parseDouble(sub_to3.getText().toString());

            obtained[3]=Double.parseDouble(sub_ob4.getText().toString());
            total[3]=Double.parseDouble(sub_to4.getText().toString());
        }
        else if(s==5){
            obtained[0]= Double.parseDouble(sub_ob1.getText().toString());
            total[0]= Double.parseDouble(sub_to1.getText().toString());

            obtained[1]=Double.parseDouble(sub_ob2.getText().toString());
            total[1]=Double.parseDouble(sub_to2.getText().toString());

            obtained[2]=Double.parseDouble(sub_ob3.getText().toString());
            total[2]=Double.parseDouble(sub_to3.getText().toString());

            obtained[3]=Double.parseDouble(sub_ob4.getText().toString());
            total[3]=Double.parseDouble(sub_to4.getText().toString());

            obtained[4]=Double.parseDouble(sub_ob5.getText().toString());
            total[4]=Double.parseDouble(sub_to5.getText().toString());

        }
        else if(s==6){
            obtained[0]= Double.parseDouble(sub_ob1.getText().toString());
            total[0]= Double.parseDouble(sub_to1.getText().toString());

            obtained[1]=Double.parseDouble(sub_ob2.getText().toString());
            total[1]=Double.parseDouble(sub_to2.getText().toString());

            obtained[2]=Double.parseDouble(sub_ob3.getText().toString());
            total[2]=Double.parseDouble(sub_to3.getText().toString());

            obtained[3]=Double.parseDouble(sub_ob4.getText().toString());
            total[3]=Double.parseDouble(sub_to4.getText().toString());

            obtained[4]=Double.parseDouble(sub_ob5.getText().toString());
            total[4]=Double.parseDouble(sub_to5.getText().toString());

            obtained[5]=Double.parseDouble(sub_ob6.getText().toString());
            total[5]=Double.parseDouble(sub_to6.getText().toString());

        }
        else if(s>=7){
            obtained[0]= Double.parseDouble(sub_ob1.getText().toString());
            total[0]= Double.parseDouble(sub_to1.getText().toString());

            obtained[1]=Double.parseDouble(sub_ob2.getText().toString());
            total[1]=Double.parseDouble(sub_to2.getText().toString());

            obtained[2]=Double.parseDouble(sub_ob3.getText().toString());
            total[2]=Double.parseDouble(sub_to3.getText().toString());

            obtained[3]=Double.parseDouble(sub_ob4.getText().toString());
            total[3]=Double.parseDouble(sub_to4.getText().toString());

            obtained[4]=Double.parseDouble(sub_ob5.getText().toString());
            total[4]=Double.parseDouble(sub_to5.getText().toString());

            obtained[5]=Double.parseDouble(sub_ob6.getText().toString());
            total[5]=Double.parseDouble(sub_to6.getText().toString());

            obtained[6]=Double.parseDouble(sub_ob7.getText().toString());
            total[6]=Double.parseDouble(sub_to7.getText().toString());

        }

    }

    /**
     * Sums credit hours and weighted quality points, checks each row, then derives the overall
     * figures. Example with rows 60/80 and 45/60: both percentages are 75 and the credit hours are
     * 4 and 3. The quality points are 3*4 + (10/15)*4 = 14.67 and 3*3 + (10/15)*3 = 11. GPA is
     * (14.67 + 11) / 7 = 3.67, and the overall percentage is 105/140 = 75.
     */
    protected void calculate_GPA(){

        // credit_hour is called twice per row with the same total, so the quality-point weight and
        // the credit-hour sum follow the same 80/60/40 mapping.
        for(int i=0;i<subjects;i++) {

            percent=percentage(obtained[i], total[i]);
            qualitypoint += quality_point(percent, credit_hour(total[i]));

            total_credihr+=credit_hour(total[i]);

        }

        // The overall percentage comes from the raw mark sums, not from the per-row percentages,
        // so subjects with larger totals weigh more.
        for(int i=0;i<subjects;i++){

            obtained_marks+=obtained[i];
            total_marks+=total[i];

            // Each row must have one of the three allowed totals and no more obtained marks than
            // that total.
            if(total[i]==80){
                if(obtained[i]>80){
                    correct_values =false;
                }
            }else if(total[i]==60){
                if(obtained[i]>60){
                    correct_values =false;
                }
            }else if(total[i]==40){
                if(obtained[i]>40){
                    correct_values =false;
                }
            }else{
                // A total other than 80, 60 or 40 also gets zero credit hours from credit_hour.
                correct_values_t =false;
            }
        }

        percentage=percentage(obtained_marks,total_marks);
        gpa= qualitypoint/total_credihr;

        // Rounds to two decimals. For example, 3.6667 * 100 = 366.67, Math.round gives 367, and
        // 367.0 / 100 gives 3.67. The cast matters because Math.round returns a long, and long
        // division would drop the fraction.
        percentage=(double)Math.round(percentage*100)/100;
        gpa=(double)Math.round(gpa*100)/100;

    }

    /**
     * Each call schedules one step 400 ms ahead on the main thread. A step either appends a dot
     * and schedules the next call, or, once three dots are shown, resets chker and opens the
     * result screen, about 1.6 seconds after the press.
     */
    protected void creating() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (chker < 3) {
                    creating.append(".");
                    chker++;
                    creating();
                } else {
                    chker=0;

                    // The extras carry the rounded GPA and percentage, the name, the subject count
                    // and a true "gpa_pressed" flag for Resut_page.
                    Intent i = new Intent(get_subjects_layout.this, Resut_page.class);

                    i.putExtra("gpa_pressed",true);
                    i.putExtra("gpa",gpa);
                    i.putExtra("name",name);
                    i.putExtra("sub",subjects);
                    i.putExtra("percentage",percentage);
                    startActivity(i);

                }

            }
        }, 400);


    }

    /**
     * Maps a subject's total marks to its credit hours: 80 to 4, 60 to 3, 40 to 2, and any other
     * total to 0.
     */
    protected double credit_hour(double m){

        double x =0;

        if(m==80){
            x=4;
        }else if(m==60){
            x=3;
        }
        else if(m==40){
            x=2;
        }

        return x;
    }

    /**
     * Plain percentage of ob out of tot; calculate_GPA uses it both per row and for the summed
     * marks.
     */
    protected double percentage(double ob,double tot){
        return (ob*100)/tot;


    }

    /**
     * Quality points for one subject. A score from 80 to 100 percent earns 4 per credit hour. In
     * each lower band the base point plus a linear share of the band's 15 percentage points is
     * added through point_quality_point. Below 35 percent, and above 100, the result is 0.
     */
    protected double quality_point(double p,double cre){
        double x=0;

        if(p>=80 && p<=100){
            x= 4*cre;
        }else if (p>=65 && p<80){
            // Example: 70 percent on a 3-credit subject gives 3*3 + (5/15)*3 = 10.
            x= 3*cre + point_quality_point(p-65,cre,15);
        }
        else if (p>=50 && p<65){
            // Example: 55 percent on a 2-credit subject gives 2*2 + (5/15)*2 = 4.67.
            x= 2*cre + point_quality_point(p-50,cre,15);
        }
        else if (p>=35 && p<50){
            // 45% gives 1 + (10/15) = 1.67 per credit hour.
            x= 1*cre + point_quality_point(p-35,cre,15);
        }
        else{
            x=0;
        }

        return x;
    }

    /**
     * Divides the distance p into a band by the band width num, then multiplies by the credit
     * hours; credit hours other than 4, 3 or 2 give 0. With p = 10, num = 15 and cre = 4 the
     * result is 10/15 * 4 = 2.67.
     */
    protected double point_quality_point(double p,double cre,double num){

        p=p/num;
        double x=0;

        if(cre==4){
            x=p*cre;
        }
        else if(cre==3){
            x=p*cre;
        }
        else if(cre==2){
            x=p*cre;
        }
        else{
            x=0;
        }

        return x;

    }
}
