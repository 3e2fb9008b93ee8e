/*
 * Home screen of the calculator: each button builds an Intent that either starts another activity
 * of the app with a boolean extra naming the mode, or hands a URL or share text to the system. The
 * GPA and CGPA buttons go to personal_info with gpa_pressed. The two campus buttons go to portal
 * with sub_campus, but only when isConnected reports a mobile or Wi-Fi link. An about overlay
 * opens and closes with paired animations, and the ab_open flag records whether it is up so
 * onBackPressed can close it instead of leaving the activity. A banner ad is requested once at
 * creation.
 */
package com.example.arifaziz.cgpacalculator;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {
    Button gpa_btn , cgpa_btn , about , ab_close , sub , main;
    ImageButton share , fb;
    RelativeLayout about_layout , inner_us_layout;
    TextView bulb;
    /**
     * True only while the about overlay is shown; its open and close handlers set it, and
     * onBackPressed reads it.
     */
    Boolean ab_open = false;
    AdView mAdView ;
    /**
     * Interstitial ad unit id; it is static so Resut_page reads the same value when it builds its
     * full-screen ad.
     */
    static String fullScreenID = "ca-app-pub-0000000000000000/0000000000";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Mobile Ads SDK with the app id before any ad request in this activity is
        // made.
        MobileAds.initialize(this, "\n" +
                "ca-app-pub-0000000000000000~0000000000");
        setContentView(R.layout.activity_main);

        // Every lookup must come after setContentView, otherwise findViewById returns null and the
        // listener registrations below would fail.
        about = findViewById(R.id.about_us_btn);
        ab_close =findViewById(R.id.ab_close);
        bulb = findViewById(R.id.bulb);
        fb = findViewById(R.id.fb);
        gpa_btn = findViewById(R.id.gpa_layout);
        cgpa_btn = findViewById(R.id.cgpa_layout);
        sub = findViewById(R.id.sub);
        main = findViewById(R.id.main) ;
        share = findViewById(R.id.sharebtn);
        about_layout = findViewById(R.id.us_layout);
        inner_us_layout = findViewById(R.id.inner_us_layout);
        mAdView = findViewById(R.id.adView);
        // A default request with no targeting; the banner loads asynchronously and the activity
        // does not react to the result.
        AdRequest adRequest = new AdRequest.Builder()
               .build();
        mAdView.loadAd(adRequest);


        // Both campus buttons open portal and differ only in sub_campus, true here and false for
        // main; without a connection a toast is shown and nothing starts.
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isConnected()) {
                    Intent next = new Intent(MainActivity.this, portal.class);
                    next.putExtra("sub_campus", true);
                    startActivity(next);
                }
                else{
                    Toast.makeText(MainActivity.this, "No Internet Access !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isConnected()) {
                    Intent next = new Intent(MainActivity.this, portal.class);
                    next.putExtra("sub_campus", false);
                    startActivity(next);
                }
                else{
                    Toast.makeText(MainActivity.this, "No Internet Access !", Toast.LENGTH_SHORT).show();
                }
            }
        });




        // Sends the promotional text through ACTION_SEND with type text/plain, so any app that
        // accepts plain text can receive it.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT ,  "Hi ! Checkout This GPA And CGPA Calculator, It is Specially Developed for the Students GCUF and including it's all Sub-Campuses . Download and rate this APP if you like.  https://play.google.com/store/apps/details?id=com.example.cgpacalculator");
                share.setType("text/plain");
                startActivity(share);
            }
        });

        // bulb and fb get their Intents from the static helpers below, so the URL choice lives in
        // one place.
        bulb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent open_idea = OpenideaIntent(MainActivity.this);
                startActivity(open_idea);

            }
        });

        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fb_intent = OpenFacebookIntent(MainActivity.this);
                startActivity(fb_intent);

            }
        });


        // GPA and CGPA both open personal_info and differ only in the gpa_pressed extra, true here
        // and false for cgpa_btn; Resut_page reads an extra of the same name to choose between GPA
        // and CGPA labels and keys.
        gpa_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(MainActivity.this , personal_info.class);
                next.putExtra("gpa_pressed" , true);
                startActivity(next);
            }
        });

        cgpa_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(MainActivity.this , personal_info.class);
                next.putExtra("gpa_pressed" , false);
                startActivity(next);
            }
        });
        // Registers the overlay's open and close listeners, so it relies on about, ab_close and
        // both layouts having been looked up above.
        about_us();
    }

    /**
     * Opening fades the overlay from 0.9 to full opacity over 500 ms while the inner card plays
     * the scale animation for 1000 ms. It then disables about, gpa_btn, cgpa_btn, sub and main so
     * they ignore taps behind it; share, fb and bulb stay clickable.
     */
    protected  void  about_us(){
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f , 1.0f);
                Animation boom = AnimationUtils.loadAnimation(getApplicationContext() ,R.anim.scale);
                alphaAnimation.setDuration(500);
                about_layout.startAnimation(alphaAnimation);
                boom.setDuration(1000);
                inner_us_layout.startAnimation(boom);
                about_layout.setVisibility(View.VISIBLE);



                about.setClickable(false);
                gpa_btn.setClickable(false);
                cgpa_btn.setClickable(false);
                sub.setClickable(false);
                main.setClickable(false);
                ab_open= true;
            }
        });


        ab_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing fades to 0 and plays the scalee animation, both over 500 ms. Visibility
                // becomes INVISIBLE at once, yet the fade still shows because a parent keeps
                // drawing a child that has a running animation. The same five buttons are
                // re-enabled and ab_open is cleared, matching onBackPressed step for step, so the
                // two paths must be kept in step.
                AlphaAnimation alphaAnimationclose = new AlphaAnimation(1.0f, 0.0f);
                Animation crash = AnimationUtils.loadAnimation(getApplicationContext() ,R.anim.scalee);
                alphaAnimationclose.setDuration(500);
                crash.setDuration(500);
                inner_us_layout.startAnimation(crash);
                about_layout.startAnimation(alphaAnimationclose);
                about_layout.setVisibility(View.INVISIBLE);

                about.setClickable(true);
                gpa_btn.setClickable(true);
                cgpa_btn.setClickable(true);
                sub.setClickable(true);
                main.setClickable(true);
                ab_open = false;
            }
        });





    }

    /**
     * getPackageInfo throws when the named package is not installed, and the catch then falls back
     * to the web profile URL, so the caller gets an ACTION_VIEW Intent either way.
     */
    public static Intent OpenFacebookIntent(Context context){

        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana",0);

            Uri uri = Uri.parse("fb://profile/0000000000");

            return new Intent(Intent.ACTION_VIEW,uri);
        }catch (Exception e)
        {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://web.facebook.com/exampleprofile"));
        }
    }

    /**
     * Returns an ACTION_VIEW Intent for the developer page; both branches build the same Intent.
     */
    public static Intent OpenideaIntent(Context context){

        try {

            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/#about"));
        }catch (Exception e)
        {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/#about"));
        }
    }

    /**
     * True when either the mobile or the Wi-Fi network reports CONNECTED; any other state, or a
     * network type the device lacks, counts as offline.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null on devices without that network type
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
    }


    /**
     * Back first closes the about overlay if it is open, with the same animations and button
     * re-enabling as ab_close; only when the overlay is closed does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        if(ab_open) {
            AlphaAnimation alphaAnimationclose = new AlphaAnimation(1.0f, 0.0f);
            Animation crash = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scalee);
            alphaAnimationclose.setDuration(500);
            crash.setDuration(500);
            inner_us_layout.startAnimation(crash);
            about_layout.startAnimation(alphaAnimationclose);
            about_layout.setVisibility(View.INVISIBLE);
            about.setClickable(true);
            gpa_btn.setClickable(true);
            cgpa_btn.setClickable(true);
            sub.setClickable(true);
            main.setClickable(true);
            ab_open = false;
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
