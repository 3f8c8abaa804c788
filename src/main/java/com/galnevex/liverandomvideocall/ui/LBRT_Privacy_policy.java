/*
 * Shows the privacy policy page, whose URL comes from a string resource, in a WebView below a
 * header bar sized from the screen. onCreate lays out the header and back button and enables
 * JavaScript. It then calls OpenWebView, which installs a client that keeps link navigation inside
 * the WebView and shows a loading dialog until a page finishes. The on-screen back button and the
 * system back action both finish the activity.
 */
package com.galnevex.liverandomvideocall.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevex.liverandomvideocall.R;

public class LBRT_Privacy_policy extends Activity {
    ImageView back;
    TextView title;
    RelativeLayout top;
    WebView web;
    protected void  onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lbrt_privacy_policy);

        back = (ImageView)findViewById(R.id.back);
        top = (RelativeLayout)findViewById(R.id.top);
        title = (TextView)findViewById(R.id.title);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "font/Montserrat-Regular.ttf");
        title.setTypeface(custom_font);

        web = (WebView)findViewById(R.id.web);
        // Sizes scale from a 1080x1920 reference. The header spans the full width and 150/1920 of
        // the screen height, so a 1440x2560 screen gives a header 200 px tall.
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080,
                getResources().getDisplayMetrics().heightPixels * 150 / 1920);
        top.setLayoutParams(topParams);

        // The back button is a square whose side is 75/1080 of the screen width, with 20/1080 of
        // the width as its left margin. A 1080-wide screen gives 75 px with a 20 px margin.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 75 / 1080,
                getResources().getDisplayMetrics().widthPixels * 75 / 1080);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(getResources().getDisplayMetrics().widthPixels * 20 / 1080,0,0,0);
        back.setLayoutParams(backParams);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // This client is replaced by the one installed in OpenWebView, which is called right
        // after.
        web.setWebViewClient(new WebViewClient());
        web.getSettings().setJavaScriptEnabled(true);
        OpenWebView(getString(R.string.privacy));
    }
    private void OpenWebView(String webURL) {
        web.setWebViewClient(new WebViewClient() {

            // Created on the first loaded resource and never reset to null, so the dialog appears
            // at most once for this client.
            ProgressDialog progressDialog;
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each followed link in this same WebView. Returning true tells the WebView
                // that the URL has been handled.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onLoadResource(WebView view, String url) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(LBRT_Privacy_policy.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // If no resource loaded before the page finished, progressDialog is still null,
                // and the resulting exception is caught and printed here.
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        web.loadUrl(webURL);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
