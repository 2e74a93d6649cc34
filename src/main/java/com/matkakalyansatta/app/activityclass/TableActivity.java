package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.matkakalyansatta.app.R;

/** Shows the chart page whose URL comes in the chart extra. */
public class TableActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // Loads whatever URL the chart extra holds, in a WebView built in code instead of from a
        // layout.
        webView.loadUrl(getIntent().getStringExtra(getString(R.string.chart)));
    }
}
