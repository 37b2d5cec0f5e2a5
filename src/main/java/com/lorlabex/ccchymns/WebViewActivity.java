/*
 * Shows a web page in a WebView under a themed toolbar: either the daily write-up, whose link and
 * title come from Firebase Remote Config, or any URL and title passed in the launching Intent.
 * onCreate binds the views, picks the source, prepares the write-up share button and a short
 * Dynamic Link, then configures and loads the WebView. Links tapped in the page load into the same
 * WebView, which builds the history that onBackPressed walks back through. The screen stays awake
 * from onCreate until onDestroy clears the flag.
 */
package com.lorlabex.ccchymns;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.listeners.ShareLinkListener;
import app.layout.ActivityViews;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.jaredrummler.cyanea.app.CyaneaAppCompatActivity;

public class WebViewActivity extends CyaneaAppCompatActivity {

    /**
     * Static, so it is shared across instances; it is read only when the share button is clicked,
     * as the first line of the shared text, and this class never assigns it.
     */
    public static String shareHeader;
    public String writeUpTitle;
    public ActivityViews binding;

    /**
     * Back first returns through pages reached by tapping links, because shouldOverrideUrlLoading
     * loads them into this same WebView.
     */
    @Override
    public void onBackPressed() {
        // Go back through the web page history if there is any
        if ((binding.webView).canGoBack()) {
            (binding.webView).goBack();
            return;
        }

        // No web page history left: hand the back press on
        g.b();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the clearFlags call in onDestroy, so the display stays on for as long as
        // this activity exists.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Bind the layout's views, stopping at the first one that is missing
        View root = getLayoutInflater().inflate(R.layout.activity_web_view, null, false);
        ActivityViews views = null;
        // missingId always holds the ID about to be looked up, so when a lookup returns null the
        // exception names that view; a missing fab, for example, leaves missingId at R.id.fab.
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = root.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            missingId = R.id.fab;
            FloatingActionButton fab = root.findViewById(R.id.fab);
            if (fab != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = root.findViewById(R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = root.findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.web_view;
                        WebView webView = root.findViewById(R.id.web_view);
                        if (webView != null) {
                            // The cast requires the layout's root to be a CoordinatorLayout,
                            // otherwise a ClassCastException is thrown.
                            views = new ActivityViews((CoordinatorLayout) root, appBarLayout, fab, progressBar, toolbar, webView);
                        }
                    }
                }
            }
        }
        if (views == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = views;
        setContentView(root);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setBackgroundColor(getCyanea().getPrimary());
        getWindow().setNavigationBarColor(getResources().getColor(R.color.transparent));
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        String url;
        // The is_write_up extra picks the source: Remote Config's write_up_link and write_up_title
        // formatted into daily_write_up, or the url and web_title extras.
        if (getIntent().getBooleanExtra("is_write_up", false)) {
            url = config.getString("write_up_link");
            writeUpTitle = getString(R.string.daily_write_up, config.getString("write_up_title"));
            getSupportActionBar().setTitle(writeUpTitle);
        } else {
            url = getIntent().getStringExtra("url");
            getSupportActionBar().setTitle(getIntent().getStringExtra("web_title"));
        }

        // Write up share button
        if (getIntent().getBooleanExtra("is_write_up", false) && !TextUtils.isEmpty(writeUpTitle)) {
            binding.fab.setVisibility(View.VISIBLE);

            String writeUpLink = url;
            String title = writeUpTitle;
            double versionCode = e.f.a.b.a_2.s(this);
            DynamicLink.Builder linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
            linkBuilder.c.putParcelable("link", Uri.parse(writeUpLink));
            linkBuilder.setDomainUriPrefix(getString(R.string.dynamic_link_domain));
            Bundle androidParams = new Bundle();
            androidParams.putString("apn", getPackageName());
            // The cast to int drops any fractional part of the value from the call above, so 12.9
            // would become 12.
            androidParams.putInt("amv", (int) versionCode);
            linkBuilder.c.putAll(androidParams);
            Bundle socialParams = new Bundle();
            // The app logo URI and the write-up title go in as the shared link's preview image and
            // title.
            socialParams.putParcelable("si", Uri.parse(getString(R.string.app_logo_uri)));
            socialParams.putString("st", title);
            linkBuilder.c.putAll(socialParams);
            // Building runs asynchronously; passing this ties the completion listener to the
            // activity's lifecycle.
            linkBuilder.buildShortDynamicLink(2).addOnCompleteListener(this, new ShareLinkListener(this));

            // The text is assembled at click time: shareHeader, a blank line, the title wrapped in
            // asterisks, a blank line, then the Remote Config excerpt, sent as plain text with the
            // app name as subject.
            binding.fab.setOnClickListener(view -> {
                String body = shareHeader + "\n\n*" + writeUpTitle + "*\n\n" + config.getString("write_up_excerpt");
                String sub = getString(R.string.app_name);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(sharingIntent);
            });
        }

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode zooms the page out so its content fits the view's width.
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        binding.webView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Save the latest audio sermon number
                if (getIntent().getBooleanExtra("is_audio_sermon", false)) {
                    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                    // only when there is a network connection
                    boolean remoteAvailable = netInfo != null && netInfo.isConnected();
                    if (remoteAvailable) {
                        // Save the audio sermon number here
                        SharedPreferences prefs = getSharedPreferences("hymn_pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // Remote Config yields a long; it is stored as an int in the private
                        // hymn_pref preferences.
                        editor.putInt("audio_sermon_number", (int) config.getLong("audio_sermon_number"));
                        editor.apply();
                    }
                }

                // Three seconds after each page finishes the progress bar is hidden; isShown skips
                // the call when it is already hidden.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (binding.progressBar.isShown()) {
                            binding.progressBar.setVisibility(View.INVISIBLE);
                        } // End If
                    } // End run
                }, 3000);
            } // End onPageFinished

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView rather than a browser; returning true marks
                // the URL as handled here, since loadUrl has already started it.
                view.loadUrl(url);
                return true;

            }
        });
        binding.webView.loadUrl(url);
    } // End onCreate

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    } // End onDestroy



} // End Class
