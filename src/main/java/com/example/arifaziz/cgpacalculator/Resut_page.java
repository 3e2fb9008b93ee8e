/*
 * Shows the result handed over in Intent extras, a name, a percentage and a GPA or CGPA value,
 * drawing each number as an animated circular progress bar. gpa_pressed chooses which extra keys
 * are read and which labels are shown. A full-screen ad is requested at creation and shown as soon
 * as it loads.
 */
package com.example.arifaziz.cgpacalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class Resut_page extends AppCompatActivity {
    double per_value , gpa_value;
    TextView name_title , per , gpa , ss , s_num ;
    String name , gpa_cgpa;
    int gpabr , subsam;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resut_page);
        name_title = findViewById(R.id.name_title);
        per = findViewById(R.id.per_value);
        gpa = findViewById(R.id.gpa_value);
        ss = findViewById(R.id.ts);
        s_num = findViewById(R.id.num);
         name = getIntent().getStringExtra("name");

        // The ad is requested before the result is read, so it loads while the screen fills in.
        show();

        // Missing extras fall back to defaults: a missing flag selects the CGPA branch, and
        // missing numbers read as 0.
        if(getIntent().getBooleanExtra("gpa_pressed" , false)){
             per_value = getIntent().getDoubleExtra("percentage" , 0);
             gpa_value = getIntent().getDoubleExtra("gpa" , 0);
            ss.setText("Total Subjects");
             gpa_cgpa = " GPA";
            subsam = getIntent().getIntExtra("sub" , 0);
        }
        else {
            per_value = getIntent().getDoubleExtra("percentage", 0);
            gpa_value = getIntent().getDoubleExtra("cgpa", 0);
            ss.setText("Total Semesters");
            gpa_cgpa = " CGPA";
            subsam = getIntent().getIntExtra("sam" , 0);
        }

        name_title.setText(name);
        s_num.setText("" + subsam);
        set_percent();
        int range = 4;
        // Scales the 0 to 4 grade to the 0 to 100 bar; for example, 3.0 gives 3.0 * 100 / 4 = 75,
        // truncated to int.
        gpabr =(int) ( gpa_value * 100 / range);
        set_gpa();

    }

    protected  void set_percent(){
        CircularProgressBar progressBar = findViewById(R.id.per_circle);
        // The bar gets the percentage truncated to int, so 87.08 fills to 87, while the text keeps
        // the full double.
        progressBar.setProgressWithAnimation((int)per_value, 1000);
        per.setText(per_value+"%");
    }

    protected  void set_gpa(){
        CircularProgressBar progressBar = findViewById(R.id.gpa_circle);
        progressBar.setProgressWithAnimation(gpabr, 1000);
        gpa.setText(gpa_value+gpa_cgpa);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void showInterstitial() {
        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Creates and loads a new interstitial on each call; the listener shows it from onAdLoaded,
     * and the other callbacks do nothing.
     */
    public void show(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(MainActivity.fullScreenID);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdOpened() {
            }
        });
    }
}
