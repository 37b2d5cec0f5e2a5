package com.lorlabex.ccchymns;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.lorlabex.ccchymns.views.AutoFitGridLayout;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ui.listeners.ExpandViewRunnable;
import app.intents.IntentClickListener;
import app.intents.IntentFactory;
import app.menu.MenuBuilder;
import app.menu.MenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import com.jaredrummler.cyanea.app.CyaneaAppCompatActivity;

public class AboutActivity extends CyaneaAppCompatActivity {

    /**
     * Grid that gets one inflated cell per item in linkSection. Its column count is fixed at 3 in
     * onCreate.
     */
    public AutoFitGridLayout linksGrid;

    /**
     * Remote config instance. In this class it is only read for the facebook_link value.
     */
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Menu whose items list drives the grid. It is assigned only after every item has been added,
     * so the loop over items sees the complete list.
     */
    public MenuBuilder linkSection;

    /**
     * Builds the whole screen in one pass: theme colours, text fields, then the link menu, the
     * grid, and finally the LinkBuilder text links.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.nav_header);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Toolbar and header use the same Cyanea primary colour, so they match whichever theme is
        // active.
        toolbar.setBackgroundColor(getCyanea().getPrimary());
        linearLayout.setBackgroundColor(getCyanea().getPrimary());

        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        // Fill-viewport stretches short content to the full height of the scroll view.
        nestedScrollView.setFillViewport(true);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        TextView email = (TextView) findViewById(R.id.email);

        // The copy_right format receives the current calendar year as a string, so the year in the
        // text follows the device clock.
        String copyright = String.format(getString(R.string.copy_right), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));

        PackageInfo pInfo = null;
        // The version name is shown in the view with id email. If the package lookup throws, the
        // view keeps the text from its layout.
        try {
            PackageManager pm = getPackageManager();
            pInfo = pm.getPackageInfo(getPackageName(), 0);
            email.setText(getString(R.string.version, pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }

        TextView groupText = (TextView) findViewById(R.id.sharon_youth);

        final TextView copyRight = (TextView) findViewById(R.id.copy_right);
        TextView terms = (TextView) findViewById(R.id.terms);

        copyRight.setText(copyright);

        TextView privacy = (TextView) findViewById(R.id.privacy);

        ViewGroup linearLayoutCompat = (LinearLayout) findViewById(R.id.aboutLayout);

        // Nested scrolling is disabled on the inner layout so that the outer NestedScrollView does
        // the scrolling.
        linearLayoutCompat.setNestedScrollingEnabled(false);

        MenuBuilder base = new MenuBuilder(this);
        // The Facebook target comes from remote config rather than from resources, so it can
        // change without an app update.
        base.addUriItem(R.mipmap.facebook, R.string.facebook, Uri.parse(remoteConfig.getString("facebook_link")));
        Uri blogDefaultUri = Uri.parse(base.context.getString(R.string.blog_url));
        Intent blogIntent = base.intentFactory.buildViewIntent(blogDefaultUri);
        // Blog and website items wrap a prebuilt view intent in IntentClickListener, instead of
        // going through addUriItem like the Facebook, WhatsApp and Telegram entries.
        base.addItem(R.mipmap.blog, R.string.blog, new IntentClickListener(base.intentFactory, blogIntent));

        Uri websiteDefaultUri = Uri.parse(base.context.getString(R.string.website_url));
        Intent websiteIntent = base.intentFactory.buildViewIntent(websiteDefaultUri);
        base.addItem(R.mipmap.website, R.string.website, new IntentClickListener(base.intentFactory, websiteIntent));

        base.addUriItem(R.mipmap.whatsapp, R.string.whastapp, Uri.parse(getString(R.string.whats_app_link)));

        base.addUriItem(R.mipmap.telegram, R.string.telegram, Uri.parse(getString(R.string.telegram_link)));

        // The developer id is substituted into the Play Store developer-page URL template.
        String devId = base.context.getString(R.string.dev_id);

        Intent intent;
        IntentFactory intentFactory = base.intentFactory;
        Objects.requireNonNull(intentFactory);
        try {
            intent = intentFactory.loadUriIntent(R.string.url_google_play_store_developer_page, devId);
        } catch (Exception e) {
            intent = intentFactory.loadUriIntent(R.string.url_google_play_store_developer_page, devId);
        }
        base.addIntentItem(R.mipmap.google_play_store, R.string.more_apps, intent);


        String igSocial = base.context.getString(R.string.social);
        Intent igIntent;
        IntentFactory igIntentFactory = base.intentFactory;
        Objects.requireNonNull(igIntentFactory);
        // open the Instagram app when it is installed, the website otherwise
        try {
            // The package lookup only acts as a probe and its result is discarded. When the app is
            // absent, the exception it throws sends control to the website branch.
            igIntentFactory.context.getPackageManager().getPackageInfo(igIntentFactory.context.getString(R.string.id_instagram_app), 0);
            igIntent = igIntentFactory.loadUriIntent(R.string.uri_instagram_app, igSocial);
        } catch (Exception e) {
            igIntent = igIntentFactory.loadUriIntent(R.string.url_instagram_website, igSocial);
        }
        base.addIntentItem(R.mipmap.instagram, R.string.instagram, igIntent);

        String twitterSocial = base.context.getString(R.string.social);
        IntentFactory inttf = base.intentFactory;
        // Twitter always uses the website URL template, with the same social handle as Instagram.
        base.addIntentItem(R.mipmap.twitter, R.string.twitter, inttf.loadUriIntent(R.string.url_twitter_website, twitterSocial));


        String mail = base.context.getString(R.string.mail);
        Objects.requireNonNull(base.intentFactory);
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps. The recipient
        // goes in the EXTRA_EMAIL array, and the subject and body are explicitly null.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, (String) null);
        emailIntent.putExtra(Intent.EXTRA_TEXT, (String) null);
        base.addIntentItem(R.mipmap.email, R.string.email, emailIntent);

        this.linkSection = base;
        linksGrid = (AutoFitGridLayout) findViewById(R.id.links);

        linksGrid.setColumnCount(3);

        // If the menu has no items, the grid is removed from the layout instead of showing empty
        // space.
        int visibility = linkSection.items.isEmpty() ? View.GONE : View.VISIBLE;
        linksGrid.setVisibility(visibility);

        for (MenuItem item : linkSection.items) {
            ViewGroup gridLayout = linksGrid;
            // The cell is inflated without a parent, so it takes its layout params from the grid
            // when addView runs.
            View view = getLayoutInflater().inflate(R.layout.xab_each_link, null);
            // Each cell takes its item's viewId, so items can be told apart by view id.
            view.setId(item.viewId);
            TextView labelView = (TextView) view.findViewById(R.id.label);
            ImageView iconView = (ImageView) view.findViewById(R.id.icon);
            e.n.a.a_2 imageDrawAttr = new e.n.a.a_2(iconView);
            imageDrawAttr.b_4 = item.icon;
            imageDrawAttr.a = -1;
            if (iconView != null) {
                iconView.setImageDrawable(imageDrawAttr.new a_3(imageDrawAttr.c.getContext()));
            }
            labelView.setText(item.title);
            // Taps go straight to the listener built for that item above.
            view.setOnClickListener(item.listener);
            gridLayout.addView(view);
            // each link stays hidden until the delayed runnable shows it
            view.setVisibility(View.INVISIBLE);
            // Every cell gets the same 220 ms delay, so all cells appear together rather than one
            // after another.
            new Handler().postDelayed(new ExpandViewRunnable(this, view), 220);
        }

        // LinkBuilder matches each Link's text or pattern against this TextView's content. A Link
        // whose text does not occur in the view simply produces no span.
        LinkBuilder groupLinks = LinkBuilder.on(groupText);
        groupLinks.addLinks(createInfoItems());
        groupLinks.build();

        LinkBuilder privacyHelper = LinkBuilder.on(privacy);
        privacyHelper.addLinks(createInfoItems());
        privacyHelper.build();

        LinkBuilder termsHelper = LinkBuilder.on(terms);
        termsHelper.addLinks(createInfoItems());
        termsHelper.build();
    }

    /**
     * Returns three new Link objects styled with the theme accent and primary colours. The first
     * matches the group name as plain text. The other two compile string resources into regular
     * expressions, so any regex syntax in those strings is treated as a pattern.
     */
    public final List<Link> createInfoItems() {
        List<Link> infoSubjects = new ArrayList<>(3);
        Link version = new Link(getString(R.string.sharon_youth));
        version.e = getCyanea().getAccent();
        version.f = getCyanea().getPrimary();
        version.g = 0;
        version.h_4 = true;
        version.clickListener = new Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                // The Facebook page id is substituted into the website URL template and opened
                // with a plain view intent.
                Uri default_uri = Uri.parse(getString(R.string.url_facebook_website, getString(R.string.sharon_youth_fb_page_id)));
                Intent intent1 = new Intent(Intent.ACTION_VIEW, default_uri);
                startActivity(intent1);
            }
        };

        Link privacyPolicy = new Link(Pattern.compile(getString(R.string.privacy_policy)));
        privacyPolicy.e = getCyanea().getAccent();
        privacyPolicy.f = getCyanea().getPrimary();
        privacyPolicy.g = 0;
        privacyPolicy.h_4 = true;
        privacyPolicy.clickListener = new Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                final Activity activity = AboutActivity.this;
                // Opens the in-app WebViewActivity, passing the page URL and the title through the
                // "url" and "web_title" extras. The following line swaps the default transition
                // for a fade.
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                                .putExtra("url", getString(R.string.privacy_policy_url))
                                .putExtra("web_title", getString(R.string.privacy_policy)));
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        };

        Link terma = new Link(Pattern.compile(getString(R.string.terms)));
        terma.e = getCyanea().getAccent();
        terma.f = getCyanea().getPrimary();
        terma.g = 0;
        terma.h_4 = true;
        terma.clickListener = new Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                final Activity activity = AboutActivity.this;
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                                .putExtra("url", getString(R.string.terms_url))
                                .putExtra("web_title", getString(R.string.terms)));
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        };

        // List order is group name, privacy policy, terms.
        infoSubjects.add(version);
        infoSubjects.add(privacyPolicy);
        infoSubjects.add(terma);
        return infoSubjects;
    }

}
