/*
 * Shows one of two fixed web addresses, chosen by the "sub_campus" extra, in a WebView with
 * JavaScript and pinch zoom enabled. A loading overlay with a three-dot animation is hidden on a
 * fixed timer of about 1.6 seconds, whether or not the page has finished loading.
 */
package com.example.arifaziz.cgpacalculator;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class portal extends AppCompatActivity {

    WebView portal;
    boolean sub_campus;
    RelativeLayout wait;
    TextView creating1;
    int chker=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portal);

        sub_campus= getIntent().getBooleanExtra("sub_campus",false);

        portal=findViewById(R.id.portal);
        wait=findViewById(R.id.wait_p);
        creating1=findViewById(R.id.loading_p);

        creating1.setText("Loading ");
        creating1();

        // A WebViewClient keeps link navigation inside this WebView, while the WebChromeClient
        // handles browser events such as JavaScript dialogs.
        portal.setWebViewClient(new WebViewClient());
        portal.setWebChromeClient(new WebChromeClient());
        portal.setWebViewClient(new WebViewClient());
        portal.getSettings().setJavaScriptEnabled(true);
        portal.getSettings().setBuiltInZoomControls(true); //Zoom Control on web
        portal.getSettings().setDisplayZoomControls(false);
        portal.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport, a 1 percent initial scale lets the page open zoomed out
        // as far as it fits the screen.
        portal.setInitialScale(1);

        if(sub_campus) {
            portal.loadUrl("https://student.gcuf.edu.pk/sub_camp/");
        }else {
            portal.loadUrl("https://student.gcuf.edu.pk/");
        }

    }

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
                    wait.setVisibility(View.INVISIBLE);
                }

            }
        }, 400);


    }
}
