/*
 * Shows one hymn in two tabbed pages, a Yoruba text fragment and an English page fragment, filled
 * from HymnDatabase with text, category, solfa note and favourite flag. A per-hymn integer in the
 * "hymn_pref" SharedPreferences, keyed by the hymn number, picks original or edited columns for
 * each language and decides when the restore button shows. onCreate builds the pages and wires
 * every control: tabs, restore, share or rating prompt, striped lines, font size, favourite,
 * editing, and step-through navigation when a hymn list is supplied. loadHymn refreshes the same
 * views for another hymn number after navigation, editing or restoring. onPause finishes the
 * activity unless sharing cleared shouldExit.
 */
package com.lorlabex.ccchymns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import com.balysv.materialripple.MaterialRippleLayout;
import com.devs.readmoreoption.ReadMoreOption;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.getkeepsafe.taptargetview.ViewTapTarget;
import com.github.zagum.switchicon.SwitchIconView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaredrummler.cyanea.Cyanea;
import com.klinker.android.link_builder.Link;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;

import app.ui.listeners.HymnLoadWaiter;
import app.ui.listeners.HymnUpdateCheckCallback;
import app.ui.listeners.ShareLinkListener;
import app.ui.adapters.HymnPagerAdapter;
import app.hymn.data.HymnDatabase;
import app.fragments.HymnPageFragment;
import app.fragments.HymnTextFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import e.f.c.v.l;
import e.l.a.f_2;
import e.l.a.i_2;

import github.hotstu.zebratextview.ZebraTextView;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.jdk8.Jdk8Methods;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.jaredrummler.cyanea.app.CyaneaAppCompatActivity;
import com.rey.material.app.BottomSheetDialog;

public class HymnPageActivity extends CyaneaAppCompatActivity {
    /**
     * Kept so getTabFragment can tell a first creation, where fragments come from the adapter,
     * from a recreation, where the fragment manager already holds them.
     */
    public Bundle savedState;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView amenText;
    public AppCompatTextView hymnKeyText;
    public String yorCat;
    public String engCat;
    public TextView categoryText;
    /**
     * Index of the visible tab: 0 is the Yoruba page and anything else the English one. It picks
     * the category label, the restore rule and which edited column a restore clears.
     */
    public int selectedTab;
    /**
     * Read from the intent on first creation. In bottom navigation, 0 lists recent hymns, 1
     * favourites and 2 a category, which chooses hymnList and tabName.
     */
    public int tabType;
    public String category;
    public TextView hymnNoText;
    public HymnDatabase dbHelper;
    public HymnPagerAdapter pagerAdapter;
    public HymnPageFragment englishFragment;
    public HymnTextFragment yorubaFragment;
    public MaterialRippleLayout restoreLayout;
    public LikeButton favButton;
    /**
     * Current hymn number as text. It serves as the row key in database calls and as the
     * preferences key holding that hymn's edit state.
     */
    public String hymnNo;
    public BottomSheetDialog referenceSheet;
    /**
     * Entries for bottom navigation; the text before the first "." of an entry is taken as a hymn
     * number. It is filled only when isBottomNav is true.
     */
    public ArrayList<String> hymnList;
    public String hymnDescription;
    public String tabName;
    public SharedPreferences prefs;
    /**
     * Last position chosen in the edit dialog's language spinner: 0 Yoruba, 1 English, anything
     * else the solfa note. Save reads it to pick the column.
     */
    public int dialogPosition;
    /**
     * Set true on every resume and false when sharing starts; onPause finishes the activity while
     * it is true.
     */
    public boolean shouldExit;
    public boolean isBottomNav;
    /**
     * Font size offset shared by the spinner and the seek bar. It is written to preferences in
     * onPause and read back on a fresh start.
     */
    public int fontSize;
    /**
     * Index into hymnList for the navigation arrows, not a hymn number.
     */
    public int currentHymnNo;
    public i_2 rateDialog;
    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        prefs = getSharedPreferences("hymn_pref", Context.MODE_PRIVATE);
        // On recreation every field comes from the saved bundle under the keys written in
        // onSaveInstanceState; intent extras are read only when there is no bundle.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("selectedTab");
            shouldExit =  savedInstanceState.getBoolean("shouldExit");
            isBottomNav = savedInstanceState.getBoolean("isBottomNav");
            tabType = savedInstanceState.getInt("tabType");
            fontSize = savedInstanceState.getInt("fontSize");
            dialogPosition = savedInstanceState.getInt("mPosition");
            currentHymnNo = savedInstanceState.getInt("currentHymnNo");
            engCat = savedInstanceState.getString("engCat");
            yorCat = savedInstanceState.getString("yorCat");
            hymnDescription = savedInstanceState.getString("hymnNoDesc");
            category = savedInstanceState.getString("category");
            hymnNo = savedInstanceState.getString("mHymnNo");
            tabName = savedInstanceState.getString("tabName");
        }
        else {
            // A fresh start takes the size saved by the last onPause, or 0 if none was saved.
            fontSize = prefs.getInt("fontSize", 0);
        }


        setContentView(R.layout.activity_hymn_page);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        Spinner spinner = findViewById(R.id.spinner);
        IndicatorSeekBar seekBar = findViewById(R.id.seekBar);
        MaterialRippleLayout navLeft = findViewById(R.id.navLeft);
        MaterialRippleLayout navRight = findViewById(R.id.navRight);
        MaterialRippleLayout editRipple = findViewById(R.id.edit);
        restoreLayout = findViewById(R.id.restoreBtn);
        favButton = findViewById(R.id.favBtn);
        hymnNoText = findViewById(R.id.hymnNo);
        categoryText = findViewById(R.id.categoryText);
        final MaterialRippleLayout zebraToggleLayout = findViewById(R.id.zebra_toggle_layout);
        final SwitchIconView zebraToggleBtn = findViewById(R.id.zebra_toggle_btn);
        amenText = findViewById(R.id.amen);
        hymnKeyText = findViewById(R.id.hymnKey);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);

        // The app bar follows the theme's primary colour from Cyanea.
        appBarLayout.setBackgroundColor(getCyanea().getPrimary());


        //build rate dialog data
        i_2.a_2 rateBuilder = new i_2.a_2(this);
        i_2 rateConfig = rateBuilder.a;
        rateConfig.j = 14;
        rateConfig.l = 14;
        rateConfig.k = 0;
        // The rating prompt's mail target comes from a string resource. When the parse yields a
        // URI, a handler built from it is stored in the config. The share handler later checks
        // that slot to decide whether the dialog's negative button gets its own label and click
        // handler.
        Uri uri = Uri.parse("mailto:" + getString(R.string.mail));
        if (uri == null) {
            rateBuilder.a.m = null;
        } else {
            rateBuilder.a.m = new e.l.a.h_2(rateBuilder, uri);
        }
        rateConfig.d = rateConfig.c.getString(R.string.rating_request);
        rateConfig.g = rateConfig.c.getString(R.string.later);
        rateConfig.e_4 = "RATE APP!";
        rateConfig.o = 1;
        // The configured object is kept as rateDialog; onResume and the share button both use it.
        rateDialog = rateConfig;
        if (savedInstanceState == null){
            // The extras default to tab type 0 and isBottomNav false when the caller sets none.
            tabType = getIntent().getIntExtra("tabType", 0);
            category = getIntent().getStringExtra("category");
            hymnNo = getIntent().getStringExtra("mHymnNo");
            isBottomNav = getIntent().getBooleanExtra("isBottomNav", false);
        }
        dbHelper = new HymnDatabase(this);
        ArrayList<String> yorList;
        ArrayList<String> engList;
        String hymnNumber = hymnNo;
        // Title is the localized "hymn" word, a space and the number, e.g. a prefix plus " 12".
        String hymnTitle = getString(R.string.hymn_space) + " " + hymnNumber;
        hymnNoText.setText(hymnTitle);
        // per-hymn edit state: 0 original, 1 Yoruba edited, 2 English edited, 3 both edited
        if (prefs.getInt(hymnNumber, 0) == 0){
           // queryColumns results are used with index 0 as the hymn text and index 1 as its
           // category.
           yorList = dbHelper.queryColumns("YorHymn", "yorCat", hymnNumber);
           engList = dbHelper.queryColumns("EngHymn", "engCat", hymnNumber);
        } else if (prefs.getInt(hymnNumber, 0) == 3) {
            yorList = dbHelper.queryColumns("editedYor", "yorCat", hymnNumber);
            engList = dbHelper.queryColumns("editedEng", "engCat", hymnNumber);
            restoreLayout.setVisibility(View.VISIBLE);
        } else if (prefs.getInt(hymnNumber, 0) == 1) {
            yorList = dbHelper.queryColumns("editedYor", "yorCat", hymnNumber);
            engList = dbHelper.queryColumns("EngHymn", "engCat", hymnNumber);
            restoreLayout.setVisibility(View.VISIBLE);
        } else {
            yorList = dbHelper.queryColumns("YorHymn", "yorCat", hymnNumber);
            engList = dbHelper.queryColumns("editedEng", "engCat", hymnNumber);
        }
        String yoruba;
        String english;
        // On first creation new fragments are built, each getting its text under "param1". Stored
        // text has single quotes doubled, so "it''s" is shown as "it's"; empty text is passed as
        // it is.
        if (savedInstanceState == null) {
            String yor = yorList.get(0);
            if (!TextUtils.isEmpty(yorList.get(0))) {
                yor = yorList.get(0).replace("''", "'");
            }
            yoruba = yor;
            HymnTextFragment textFragment = new HymnTextFragment();
            Bundle yorubaArgs = new Bundle();
            yorubaArgs.putString("param1", yoruba);
            textFragment.setArguments(yorubaArgs);
            yorubaFragment = textFragment;
            String eng = engList.get(0);
            if (!TextUtils.isEmpty(engList.get(0))) {
                eng = engList.get(0).replace("''", "'");
            }
            english = eng;
            HymnPageFragment pageFragment = new HymnPageFragment();
            Bundle englishArgs = new Bundle();
            englishArgs.putString("param1", english);
            pageFragment.setArguments(englishArgs);
            englishFragment = pageFragment;
        } else {
            // After recreation the fragments the manager restored are reused instead of new ones,
            // so their text is not passed in again here.
            yorubaFragment = (HymnTextFragment)getTabFragment(0);
            englishFragment = (HymnPageFragment)getTabFragment(1);
        }
        //get categories
        yorCat = yorList.get(1);
        engCat = engList.get(1);
        if (selectedTab == 0) {
            categoryText.setText(yorList.get(1));
        } else {
            categoryText.setText(engList.get(1));
        }
        // updateSolfaNote also sets the favourite button from the database before the connection
        // is closed.
        updateSolfaNote(hymnNumber);
        dbHelper.closeDatabase();
        if (isBottomNav) {
            navLeft.setVisibility(View.VISIBLE);
            navRight.setVisibility(View.VISIBLE);
            navLeft.setOnClickListener(view -> {
               // Moving back lowers the index first, then loads that entry's hymn. If the lookup
               // fails, for example at index -1 or before hymnList is filled, the index is raised
               // again and the try_nav_forward text, formatted with tabName, is shown instead.
               currentHymnNo--;
                try {
                    if (!TextUtils.isEmpty(hymnList.get(currentHymnNo))) {
                        // Pattern.quote is needed because split takes a regex and a bare "." would
                        // match any character; "12. Title" splits to "12", which is loaded.
                        String[] hymnNo12 = hymnList.get(currentHymnNo).split(Pattern.quote("."), 0);
                        loadHymn(HymnPageActivity.this, hymnNo12[0]);
                    }
                } catch (Exception ex) {
                currentHymnNo++;
                e.f.a.b.a_2.R(HymnPageActivity.this, String.format(getString(R.string.try_nav_forward), tabName));
                }
            });

            navRight.setOnClickListener(v -> {
               // Moving forward mirrors the back arrow: the index is raised first and lowered
               // again if the lookup fails, e.g. past the end of the list.
               currentHymnNo++;
                try {
                    if (!TextUtils.isEmpty(hymnList.get(currentHymnNo))) {
                        String[] hymnNo12 = hymnList.get(currentHymnNo).split(Pattern.quote("."), 0);
                        loadHymn(HymnPageActivity.this, hymnNo12[0]);
                    }
                } catch (Exception ex) {
                    currentHymnNo--;
                    e.f.a.b.a_2.R(HymnPageActivity.this, String.format(getString(R.string.try_nav_backward), tabName));
                }
            });
        }


        // The Yoruba fragment is added first and the English one second, so their pager positions
        // 0 and 1 match the tab positions and the indices getTabFragment uses.
        pagerAdapter = new HymnPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pagerAdapter.fragments.add(yorubaFragment);
        pagerAdapter.fragments.add(englishFragment);
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // Page swipes select the matching tab, and the tab listener below moves the pager, which
        // keeps the two in step both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs moves the pager, swaps the closing word (amin on tab 0, amen
                // otherwise) and updates the category label and restore button.
                viewPager.setCurrentItem(tab.d);
                if (tab.d == 0) {
                    amenText.setText(R.string.amin);
                    if (prefs.getInt(hymnNo, 0) == 1){
                        restoreLayout.setVisibility(View.VISIBLE);
                    } else  if (prefs.getInt(hymnNo, 0) == 3) {
                            restoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        restoreLayout.setVisibility(View.GONE);
                    }
                } else {
                    amenText.setText(R.string.amen);
                    if (prefs.getInt(hymnNo, 0) == 3){
                        restoreLayout.setVisibility(View.VISIBLE);
                    } else  if (prefs.getInt(hymnNo, 0) == 3) {
                        restoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        restoreLayout.setVisibility(View.GONE);
                    }
                }
                selectedTab = tab.d;
                // This second block sets the final restore visibility. Tab 0 shows it for states 1
                // or 3 and the English tab for states 2 or 3. With state 1 the English tab hides
                // it, because only the Yoruba text was edited.
                if (selectedTab == 0) {
                    categoryText.setText(yorCat);
                    if (prefs.getInt(hymnNo, 0) == 1 || (prefs.getInt(hymnNo, 0) == 3)){
                        restoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        restoreLayout.setVisibility(View.GONE);
                    }
                } else {
                    categoryText.setText(engCat);
                    if (prefs.getInt(hymnNo, 0) == 2 || (prefs.getInt(hymnNo, 0) == 3)){
                        restoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        restoreLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        };
        // The listener is added to the TabLayout's listener list only when it is not already
        // there.
        if (!tabLayout.G.contains(tabSelectedListener)) {
            tabLayout.G.add(tabSelectedListener);
        }

        // Restore asks for confirmation, then clears the edited text of one language and lowers
        // the state. States 1 and 2 go to 0. State 3 goes to 2 when the Yoruba tab is showing,
        // keeping the English edit, and to 1 otherwise.
        restoreLayout.setOnClickListener(view -> {
            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(HymnPageActivity.this);
            dialog.setTitle(R.string.restore_hymn);
            dialog.a.m = true;
            dialog.setMessage(R.string.hymn_restore);
            dialog.setPositiveButton(R.string.yes, (dialog1, which) -> {
                if (prefs.getInt(hymnNo, 0) == 1) {
                    // An empty string is written to the edited Yoruba column of this hymn's
                    // hymnBook row, so the original YorHymn text is used again.
                    dbHelper.updateField("editedYor", "", "hymnBook", hymnNo);
                    prefs.edit().putInt(hymnNo, 0).apply();
                } else if (prefs.getInt(hymnNo, 0) == 2){
                    dbHelper.updateField("editedEng", "", "hymnBook", hymnNo);
                    prefs.edit().putInt(hymnNo, 0).apply();
                } else if (prefs.getInt(hymnNo, 0) == 3) {
                    if (selectedTab == 0) {
                        dbHelper.updateField("editedYor", "", "hymnBook", hymnNo);
                        prefs.edit().putInt(hymnNo, 2).apply();
                    } else {
                        dbHelper.updateField("editedEng", "", "hymnBook", hymnNo);
                        prefs.edit().putInt(hymnNo, 1).apply();
                    }
                }
                restoreLayout.setVisibility(View.GONE);
                // A reload shows the original text and recomputes the restore button from the new
                // state.
                loadHymn(HymnPageActivity.this, hymnNo);
            });
            dialog.setNegativeButton(R.string.no, (dialog12, which) -> {
            });
            androidx.appcompat.app.AlertDialog alert = dialog.create();
            alert.show();

        });
        FloatingActionButton mFabShareBtn = findViewById(R.id.fabShareBtn);
        mFabShareBtn.setOnClickListener(view -> {
            // Sharing runs only when rateDialog.d() is positive or the rating prompt has been
            // offered before. A first press with neither goes to the rating branch, which sets the
            // flag, so the next press shares.
            if (rateDialog.d() > 0L || prefs.getBoolean("isRateDialog", false)) {
                // Clearing shouldExit keeps onPause from finishing the activity if it pauses while
                // the share flow runs; onResume sets it back.
                shouldExit = false;
                final String textType;
                // The shared text is taken from whichever tab is selected, read from that
                // fragment's text view.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    textType = yorubaFragment.contentView.getText().toString();
                } else {
                    textType = englishFragment.hymnView.getText().toString();
                }
                // The helper's value is truncated to an int for the "amv" parameter below.
                double vc = e.f.a.b.a_2.s(this);
                DynamicLink.Builder linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
                // The deep link is the configured prefix with the hymn number appended, so hymn 12
                // gives the prefix followed by "12".
                Uri deepLink = Uri.parse(getString(R.string.dynamic_deep_link) + hymnNo);
                linkBuilder.c.putParcelable("link", deepLink);
                linkBuilder.setDomainUriPrefix(getString(R.string.dynamic_link_domain));
                String packageName = getPackageName();
                // The Android parameters (package name "apn" and minimum version "amv") and the
                // social preview parameters (image "si" and title "st") are merged into the
                // builder's bundle.
                Bundle androidParameters = new Bundle();
                androidParameters.putString("apn", packageName);
                androidParameters.putInt("amv", (int) vc);
                linkBuilder.c.putAll(androidParameters);
                Bundle socialParameters = new Bundle();
                socialParameters.putParcelable("si", Uri.parse(getString(R.string.app_logo_uri)));
                // The preview title joins the hymn title word, the number and the full hymn text,
                // separated by spaces.
                socialParameters.putString("st", getString(R.string.hymn_title) + " " + hymnNo + " " + textType);
                linkBuilder.c.putAll(socialParameters);
                // When the short link is ready, ShareLinkListener gets the activity and the hymn
                // text.
                linkBuilder.buildShortDynamicLink(2).addOnCompleteListener(this, new ShareLinkListener(this, textType));
            } else {
                i_2 rate = rateDialog;
                boolean asked = rate.a.getBoolean("asked", false);
                long firstLaunch = rate.a.getLong("first_launch", 0L);
                // prompt for a rating only when it has not been asked yet and the waiting time has passed
                if (rate.d() == 0L && !asked && System.currentTimeMillis() > firstLaunch + rate.k && rate.b(rate.e())) {
                    rate.f(true);
                    Context context = rate.c;
                    LayoutInflater inflater = context instanceof Activity ? ((Activity) context).getLayoutInflater()
                            : (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The layout is inflated without a parent because the AlertDialog below hosts
                    // it as its view.
                    ViewGroup group = (ViewGroup) inflater.inflate(R.layout.in_dialog, null);
                    CheckBox neverBox = group.findViewById(R.id.cb_never);
                    neverBox.setText(rate.h);
                    // The "never" box starts checked, and the neutral, dismiss and negative
                    // handlers receive it so they can read its final state.
                    neverBox.setChecked(true);
                    Button negativeButton = group.findViewById(R.id.bt_negative);
                    negativeButton.setText(rate.i);
                    negativeButton.setPaintFlags(negativeButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    AlertDialog.Builder builder = new AlertDialog.Builder(rate.c).setMessage(rate.d).setView(group)
                            .setCancelable(false).setPositiveButton(rate.e_4, new e.l.a.e_2(rate))
                            .setNeutralButton(rate.g, new e.l.a.d_2(rate, neverBox));
                    builder.setCancelable(true).setOnDismissListener(new f_2(rate, neverBox));
                    AlertDialog rateAlert = builder.create();
                    // The negative button gets its own label and click handler only when the mail
                    // handler was set in onCreate.
                    if (rate.m != null) {
                        negativeButton.setText(rate.f);
                        negativeButton.setOnClickListener(new e.l.a.g_2(rate, neverBox, rateAlert));
                    }
                    rateAlert.show();
                }
                // The flag is set whether or not the prompt appeared, so the next press takes the
                // share branch.
                prefs.edit().putBoolean("isRateDialog", true).apply();
            }
            // Every press is logged as a select_content event with the hymn number, whether it
            // shared or prompted.
            Bundle bundle = new Bundle();
            bundle.putString("select_item", "Shared Hymn: " + hymnNo);
            FirebaseAnalytics.getInstance(HymnPageActivity.this).logEvent("select_content", bundle);

        });

        zebraToggleLayout.setOnClickListener(view -> {
            // The icon is switched with animation first, so the check below reads the new state.
            // On, odd lines of both tabs get the light accent colour; off, they go transparent.
            zebraToggleBtn.switchState(true);
            int color = 0;
            if (zebraToggleBtn.s) {
                color = getResources().getColor(R.color.cyanea_accent_light);
            } else {
                color = getResources().getColor(R.color.transparent);
            }
            ((ZebraTextView)englishFragment.hymnView).setOddLineColor(color);
            ((ZebraTextView)yorubaFragment.contentView).setOddLineColor(color);
        });

// Create an ArrayAdapter using the string array and a default spinner layout
        if (spinner != null){
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                    R.array.font_size, android.R.layout.simple_spinner_item);
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            // The spinner starts at the entry whose text equals the current size, e.g. size 4
            // selects the entry "4".
            spinner.setSelection(adapter.getPosition(String.valueOf(fontSize)));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    int size = 0;
                    try {
                        // If the entry's text does not parse as an integer, size stays 0, so both
                        // fragments and fontSize end up at 0.
                        size = Integer.parseInt(parent.getItemAtPosition(position).toString());
                        yorubaFragment.setFontSize(size);
                        englishFragment.setFontSize(size);
                    } catch (Exception ignored) {
                       yorubaFragment.setFontSize(0);
                       englishFragment.setFontSize(0);
                    }
                   fontSize= size;
                }

                @Override
                public void onNothingSelected(AdapterView<?> view) { }
            });
        }
        if (seekBar != null){
            // The seek bar starts at the same value, and both controls write fontSize, so
            // whichever changed last is what onPause saves.
            seekBar.setProgress(fontSize);
            seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void a(IndicatorSeekBar bar, int progress) {
                    // The progress is the offset on the 18 sp base, as from the spinner.
                    fontSize = progress;
                    yorubaFragment.setFontSize(progress);
                    englishFragment.setFontSize(progress);
                }
            });
        }

        // Liking writes 1 and unliking writes 0 to the favourite flag of the current hymn.
        favButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                dbHelper.setFavourite(1, hymnNo);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                dbHelper.setFavourite(0, hymnNo);
            }
        });
        editRipple.setOnClickListener(view -> {
            if (prefs.getInt("CopyrightAgreement", 0) == 0) {
                androidx.appcompat.app.AlertDialog.Builder copyright = new androidx.appcompat.app.AlertDialog.Builder(HymnPageActivity.this);
                copyright.setTitle(R.string.copyright_warn);
                copyright.a.m = true;
                copyright.a.f = getString(R.string.copyright_warning);
                copyright.setPositiveButton(R.string.i_agree, ((dialog1, which) -> {
                   prefs.edit().putInt("CopyrightAgreement", 1).apply();
                   showEditDialog();
                }));
                copyright.setNegativeButton(R.string.close, ((dialogInterface, i) -> {
                }));
                androidx.appcompat.app.AlertDialog alertDialog = copyright.create();
                alertDialog.show();
            } else {
                showEditDialog();
            }

        });

        // The tap target pointing at the footer bar runs once; the flag is cleared right after it
        // is shown.
        if (prefs.getBoolean("isHymnFirstUse", true)) {
            String title = getString(R.string.bible_ref);
            String description = getString(R.string.tap_bible_ref_msg);
            View view = findViewById(R.id.footerBarLayout);
            TapTarget target = new ViewTapTarget(view, title, description);
            target.outerCircleColorRes = R.color.cyanea_accent_dark;
            Drawable drawable = HymnPageActivity.this.getDrawable(R.drawable.ic_tap_reference);
            if (drawable == null) {
                // A missing drawable stops onCreate with an exception instead of showing a target
                // without an icon.
                throw new IllegalArgumentException("Cannot use null drawable");
            } else {
                target.icon = drawable;
                // The icon bounds are set to the drawable's own width and height.
                drawable.setBounds(new Rect(0, 0, target.icon.getIntrinsicWidth(), target.icon.getIntrinsicHeight()));
                target.tintTarget = false;
                TapTargetView.showFor(this, target);
                prefs.edit().putBoolean("isHymnFirstUse", false).apply();
            }

        }
        // Bottom navigation fetches the list for the chosen tab type and names it for the
        // navigation messages. Other tab types leave hymnList null, so the arrows fall into their
        // failure branch.
        if (isBottomNav) {
            hymnDescription = dbHelper.queryColumn("yorDesc", "hymnBook", hymnNo);
            if (tabType == 0) {
                tabName = getString(R.string.recent_list);
                hymnList = dbHelper.queryDescriptions("isRecent", "1", true);
            } else if (tabType == 1) {
                tabName = getString(R.string.favourite_list);
                hymnList = dbHelper.queryDescriptions("isFavourite", "1", true);
            } else if (tabType == 2) {
                tabName = String.format(getString(R.string.category_list), category);
                hymnList = dbHelper.queryDescriptions("yorCat", category, false);
                // fall back to the English category when the Yoruba lookup has fewer than two entries
                try {
                    hymnList.get(1);
                } catch (Exception ex) {
                    hymnList = dbHelper.queryDescriptions("engCat", category, false);
                }
            }
            // HymnLoadWaiter runs on its own thread, started once the list is in place.
            Thread thread = new Thread(new HymnLoadWaiter(this));
            thread.start();
        }
        // The screen stays on while this activity is shown; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        l.b_2 configSettingsBuilder = new l.b_2();
        configSettingsBuilder.b(3600L);
        l configSettings = configSettingsBuilder.a();
        FirebaseRemoteConfig config = remoteConfig;
        e.f.a.a.c.a_2.b(config.c, new e.f.c.v.e_2(config, configSettings));
        remoteConfig.f(R.xml.remote_config_defaults);
        // After remote config is fetched and activated, HymnUpdateCheckCallback gets the result on
        // this activity.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new HymnUpdateCheckCallback(this));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void onResume() {
        // Each return to the screen records the hymn as recent again and re-arms shouldExit, so
        // leaving afterwards finishes the activity.
        super.onResume();
        rateDialog.f(false);
        recordRecentHymn();
        shouldExit = true;
    }

    @Override
    public void onDestroy() {
        dbHelper.closeDatabase();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * Static loader that updates an already created activity in place. The fragments, database
     * helper and views from onCreate must exist, so it can only run after onCreate.
     */
    public static void loadHymn(HymnPageActivity hymnPageActivity, String pHymnNo){
        hymnPageActivity.hymnNo = pHymnNo;
        String hymnNo = hymnPageActivity.getString(R.string.hymn_space) + " " + pHymnNo;
        hymnPageActivity.hymnNoText.setText(hymnNo);
        ArrayList<String> yorList;
        ArrayList<String> engList;
        // per-hymn edit state: 0 original, 1 Yoruba edited, 2 English edited, 3 both edited
        if (hymnPageActivity.prefs.getInt(pHymnNo, 0) == 0){
            yorList = hymnPageActivity.dbHelper.queryColumns("YorHymn", "yorCat", pHymnNo);
            engList = hymnPageActivity.dbHelper.queryColumns("EngHymn", "engCat", pHymnNo);
            hymnPageActivity.restoreLayout.setVisibility(View.GONE);
        } else if (hymnPageActivity.prefs.getInt(pHymnNo, 0) == 3) {
            yorList = hymnPageActivity.dbHelper.queryColumns("editedYor", "yorCat", pHymnNo);
            engList = hymnPageActivity.dbHelper.queryColumns("editedEng", "engCat", pHymnNo);
            hymnPageActivity.restoreLayout.setVisibility(View.VISIBLE);
        }  else if (hymnPageActivity.prefs.getInt(pHymnNo, 0) == 1) {
            yorList = hymnPageActivity.dbHelper.queryColumns("editedYor", "yorCat", pHymnNo);
            engList = hymnPageActivity.dbHelper.queryColumns("EngHymn", "engCat", pHymnNo);
            if (hymnPageActivity.selectedTab != 0){
                hymnPageActivity.restoreLayout.setVisibility(View.GONE);
            } else {
                hymnPageActivity.restoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            yorList = hymnPageActivity.dbHelper.queryColumns("YorHymn", "yorCat", pHymnNo);
            engList = hymnPageActivity.dbHelper.queryColumns("editedEng", "engCat", pHymnNo);
            if (hymnPageActivity.selectedTab != 1){
                hymnPageActivity.restoreLayout.setVisibility(View.GONE);
            } else {
                hymnPageActivity.restoreLayout.setVisibility(View.VISIBLE);
            }
        }
        String yoruba;
        String english;
        // As in onCreate, doubled single quotes are halved before the text is shown, and empty
        // text is passed unchanged.
        String yor = yorList.get(0);
        if (!TextUtils.isEmpty(yorList.get(0))) {
            yor = yorList.get(0).replace("''", "'");
        }
        yoruba = yor;
        hymnPageActivity.yorubaFragment.showText(yoruba);
        hymnPageActivity.yorCat = yorList.get(1);
        String eng = engList.get(0);
        if (!TextUtils.isEmpty(engList.get(0))) {
            eng = engList.get(0).replace("''", "'");
        }
        english = eng;
        hymnPageActivity.englishFragment.showHymn(english);
        hymnPageActivity.engCat = engList.get(1);
        Cyanea cyanea = hymnPageActivity.getCyanea();
        if (hymnPageActivity.selectedTab == 0) {
            hymnPageActivity.categoryText.setText(yorList.get(1));
            // Both branches apply the same theme colour to the category text; only the category
            // language differs.
            hymnPageActivity.categoryText.setTextColor(((Number) cyanea.g.b(cyanea, Cyanea.w[6])).intValue());
        } else {
            hymnPageActivity.categoryText.setText(engList.get(1));
            hymnPageActivity.categoryText.setTextColor(((Number) cyanea.g.b(cyanea, Cyanea.w[6])).intValue());
        }
        hymnPageActivity.updateSolfaNote(pHymnNo);
        hymnPageActivity.dbHelper.closeDatabase();
        // The saved size is applied again because the fragments received new text.
        hymnPageActivity.yorubaFragment.setFontSize(hymnPageActivity.fontSize);
        hymnPageActivity.englishFragment.setFontSize(hymnPageActivity.fontSize);
        // Every load marks the new hymn as recent and advances the counter.
        hymnPageActivity.recordRecentHymn();
    }


    public void showReference(String pPassage, final String pRef) {
        // Shows a passage in a bottom sheet with the reference or "history" as its title. The
        // sheet is kept in referenceSheet so onPause can dismiss it.
        referenceSheet = new BottomSheetDialog(HymnPageActivity.this,
                R.style.Material_App_BottomSheetDialog);
        referenceSheet.dimAmount(0.0f);
        // The sheet is 80% of the screen height, e.g. 2000 pixels gives 1600.
        referenceSheet.heightParam((int)(HymnPageActivity.this.getResources().getDisplayMetrics().heightPixels * 0.80));
        referenceSheet.canceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.reference_dialog, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(pRef);
        TextView referenceText = view.findViewById(R.id.reference);
        referenceText.setText(pPassage);
        // Only Bible references get the translation spinner; the history sheet shows its text
        // alone.
        if (!pRef.equals(getString(R.string.history))) {
            Spinner spinner = view.findViewById(R.id.spinner);
            spinner.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                    R.array.ref_type, R.layout.ref_spinner_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The trimmed spinner entry is used as the column name read from
                    // bibleReference for this reference.
                    String ref = parent.getItemAtPosition(position).toString();
                    ref = ref.trim();
                    String selectedRef;
                    selectedRef = dbHelper.queryColumn(ref, "bibleReference", pRef);
                    referenceText.setText(selectedRef);
                    dbHelper.closeDatabase();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
        }

        MaterialRippleLayout closeBtn = view.findViewById(R.id.close_reference);
        // The close button dismisses the sheet, since touches outside it do not.
        closeBtn.setOnClickListener(view12 -> referenceSheet.dismiss());
        // put the inflated layout into the sheet's container
        referenceSheet.k = view;
        referenceSheet.j.removeAllViews();
        referenceSheet.j.addView(view);
        // The layout must be in the sheet's container before show.
        referenceSheet.show();
    }

    public void showEditDialog() {
        // The dialog is shown before its controls are wired; the spinner listener fills the text
        // box with the chosen language's current text.
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.edit_hymn_dialog, null);
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(HymnPageActivity.this);
        dialog.a.m = true;
        dialog.setView(view);
        androidx.appcompat.app.AlertDialog alert = dialog.create();
        alert.show();
        Button buttonSave = view.findViewById(R.id.save);
        Button cancelButton = view.findViewById(R.id.cancel);
        EditText editText = view.findViewById(R.id.editTextBox);
        Spinner spinner = view.findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.language, R.layout.ref_spinner_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dialogPosition = position;
                String text = "";
                if (position == 0) {
                    // Edited text is loaded when the state says that language was edited. Yoruba
                    // counts as edited for states 1 or 3 and English for states 2 or 3.
                    if (prefs.getInt(hymnNo, 0) == 1 || prefs.getInt(hymnNo, 0) == 3) {
                        text = dbHelper.queryColumn("editedYor", "hymnBook", hymnNo);
                    } else {
                        text = dbHelper.queryColumn("YorHymn", "hymnBook", hymnNo);
                    }
                } else if (position == 1) {
                    if (prefs.getInt(hymnNo, 0) == 2 || prefs.getInt(hymnNo, 0) == 3) {
                        text = dbHelper.queryColumn("editedEng", "hymnBook", hymnNo);
                    } else {
                        text = dbHelper.queryColumn("EngHymn", "hymnBook", hymnNo);
                    }
                } else {
                    text = dbHelper.queryColumn("solfaNote", "hymnBook", hymnNo);
                }
                dbHelper.closeDatabase();
                // An empty solfa note is replaced by a placeholder message, which Save later
                // refuses to store.
                if (TextUtils.isEmpty(text) && position == 2) {
                    text = getString(R.string.solfa_note_missing);
                }
                // Stored text keeps single quotes doubled; they are halved for editing, as on the page.
                if (!TextUtils.isEmpty(text)) text = text.replace("''", "'");
                editText.setText(text);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        cancelButton.setOnClickListener(view1 -> alert.dismiss());

        buttonSave.setOnClickListener(view12 -> {
            final String content;
            // On save, single quotes are doubled to match the stored form, e.g. "it's" becomes
            // "it''s"; empty text is saved as it is.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                content = editText.getText().toString();
            } else {
                content = editText.getText().toString().replace("'", "''");
            }
            // dialogPosition names the spinner entry, where 0 is Yoruba, 1 is English and anything
            // else is the solfa note. Saving Yoruba sets the state to 1, or to 3 when the English
            // text was already edited (2 or 3). Saving English sets it to 2, or to 3 when the
            // Yoruba text was edited (1 or 3).
            if (dialogPosition == 0) {
                dbHelper.updateField("editedYor", content, "hymnBook", hymnNo);
                // States 0 and 1 become 1; states 2 and 3 become 3, e.g. saving Yoruba while
                // English is edited (2) gives 3.
                if (prefs.getInt(hymnNo, 0) < 2) {
                    prefs.edit().putInt(hymnNo, 1).apply();
                } else {
                    prefs.edit().putInt(hymnNo, 3).apply();
                }
            } else if (dialogPosition == 1) {
                dbHelper.updateField("editedEng", content, "hymnBook", hymnNo);
                // Even states 0 and 2 become 2; odd states 1 and 3 become 3.
                if (prefs.getInt(hymnNo, 0) % 2 == 0) {
                    prefs.edit().putInt(hymnNo, 2).apply();
                } else {
                    prefs.edit().putInt(hymnNo, 3).apply();
                }
            } else {
                // The placeholder text is never written as a note; any other text replaces the
                // solfa note.
                if (!editText.getText().toString().equals(getString(R.string.solfa_note_missing))) {
                    dbHelper.updateField("solfaNote", content, "hymnBook", hymnNo);
                }
            }
            alert.dismiss();
            // Reloading shows the saved text and updates the restore button and solfa note.
            HymnPageActivity.loadHymn(HymnPageActivity.this, hymnNo);
        });
    }

    /**
     * Moves the navigation index forward by one without loading a hymn.
     */
    public static void advanceHymnNo(HymnPageActivity activity) {
        activity.currentHymnNo++;
    }

    /**
     * Before a recreation the fragments come from the adapter. After one, they are found by the
     * tag "android:switcher:" plus the pager id and position under which the manager restored
     * them. onCreate calls this before pagerAdapter exists, and only when savedState is non-null,
     * so the tag branch is the one that runs then.
     */
    public final Fragment getTabFragment(int pPosition) {
        String tag;
        Fragment fragment;
        if (savedState == null) {
            fragment = pagerAdapter.getItem(pPosition);
        } else {
            tag = "android:switcher:" + R.id.container + ":" + pPosition;
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
        }
        return fragment;
    }

    public List<Link> createHighlightSpans() {
        // Three link rules are returned in this order: Bible references, the word History, then
        // digit markers.
        List<Link> spans = new ArrayList<>(3);
        String font = "fonts/lato_italics.ttf";
        Typeface lato_italics = Typeface.createFromAsset(getAssets(), font);
        // This matches references such as "John 3:16" or "1 John 3:16-18": an optional digit and
        // space, a word, a chapter:verse pair and an optional "-end".
        Link mHighlightRule = new Link(Pattern.compile("((\\d\\s)?(\\w+\\s\\d+:\\d+)(-\\d+)?)"));

        mHighlightRule.e = Color.parseColor("#f44336");
        mHighlightRule.h_4 = true;
        mHighlightRule.g = 0.0F;
        mHighlightRule.f = getCyanea().getPrimary();
        mHighlightRule.b(lato_italics);
        mHighlightRule.clickListener = new Link.OnClickListener() {
            @Override
            public void onClick(String txt) {
                // A tap reads the Yoruba passage for the matched reference. Quotes are halved only
                // when a passage was found, and the sheet opens either way.
                String yorRef = dbHelper.queryColumn("YorRef", "bibleReference", txt);
                dbHelper.closeDatabase();
                if (yorRef != null) {
                    yorRef = yorRef.replace("''", "'");
                }
                showReference(yorRef, txt);
            }
        };
        // This matches a digit and the following character, such as "1." before a verse, shown
        // bold with no click handler.
        Link mHighlightRule2 = new Link(Pattern.compile("\\d."));
        mHighlightRule2.e = Color.parseColor("#f44336");
        mHighlightRule2.f = Color.TRANSPARENT;
        mHighlightRule2.g = 0.0F;
        mHighlightRule2.h_4 = false;
        mHighlightRule2.b(Typeface.DEFAULT_BOLD);

        // The whole word "History" opens a sheet with this hymn's history text, looked up by the
        // current hymnNo.
        Link history = new Link(Pattern.compile("\\bHistory\\b"));
        history.e = getCyanea().getAccent();
        history.f = getCyanea().getPrimary();
        history.g = 0.0F;
        history.h_4 = true;
        history.b(Typeface.DEFAULT_BOLD);
        history.clickListener = new Link.OnClickListener() {
            @Override
            public void onClick(String s) {
                String text = dbHelper.queryColumn("history", "hymnBook", hymnNo);
                showReference(text, s);
                dbHelper.closeDatabase();
            }
        };
        spans.add(mHighlightRule);
        spans.add(history);
        spans.add(mHighlightRule2);
        return spans;
    }
    /**
     * An empty note hides the key view. Otherwise the note is shown with a read-more control using
     * the expand and collapse labels.
     */
    public void updateSolfaNote(String pHymnNumber) {
        String solfa_note = dbHelper.queryColumn("solfaNote", "hymnBook", pHymnNumber) ;
        if (!TextUtils.isEmpty(solfa_note)) {
            if (!TextUtils.isEmpty(solfa_note)) {
                solfa_note = solfa_note.replace("''", "'");
            }
            int red = getResources().getColor(R.color.colorPrimaryRed);
            hymnKeyText.setVisibility(View.VISIBLE);
            hymnKeyText.setText(solfa_note);
            ReadMoreOption.Builder config = new ReadMoreOption.Builder(this);
            config.b = 1;
            config.c = 1;
            config.d = getString(R.string.expand);
            config.e = getString(R.string.collapse);
            config.f = red;
            config.g = red;
            config.h = false;
            config.i = false;
            ReadMoreOption expandableText = new ReadMoreOption(config, null);
            expandableText.addReadMoreTo(hymnKeyText, solfa_note);
        } else {
            hymnKeyText.setVisibility(View.GONE);
        }
        String isFavourite = dbHelper.queryColumn("isFavourite", "hymnBook", pHymnNumber);
        boolean isLiked;
        // The favourite button is liked only when the stored flag is exactly "1".
        isLiked = isFavourite.equals("1");
        favButton.setLiked(isLiked);
        dbHelper.closeDatabase();
    }

    public final void recordRecentHymn() {
        // resolve the system default zone
        String zoneIdText = TimeZone.getDefault().getID();
        Map<String, String> aliasMap = ZoneId.SHORT_IDS;
        Jdk8Methods.requireNonNull(zoneIdText, "zoneId");
        Jdk8Methods.requireNonNull(aliasMap, "aliasMap");
        String alias = aliasMap.get(zoneIdText);
        if (alias != null) {
            zoneIdText = alias;
        }
        Jdk8Methods.requireNonNull(zoneIdText, "zoneId");
        ZoneId zoneId;
        if (zoneIdText.equals("Z")) {
            zoneId = ZoneOffset.UTC;
        } else {
            if (zoneIdText.length() == 1) {
                throw new DateTimeException("Invalid zone: " + zoneIdText);
            }
            if (!zoneIdText.startsWith("+") && !zoneIdText.startsWith("-")) {
                if (!zoneIdText.equals("UTC") && !zoneIdText.equals("GMT") && !zoneIdText.equals("UT")) {
                    if (!zoneIdText.startsWith("UTC+") && !zoneIdText.startsWith("GMT+")
                            && !zoneIdText.startsWith("UTC-") && !zoneIdText.startsWith("GMT-")) {
                        if (!zoneIdText.startsWith("UT+") && !zoneIdText.startsWith("UT-")) {
                            zoneId = ZoneId.of(zoneIdText);
                        } else {
                            ZoneOffset offset = ZoneOffset.of(zoneIdText.substring(2));
                            zoneId = offset.getTotalSeconds() == 0 ? ZoneId.of("UT")
                                    : ZoneId.of("UT" + offset.getId());
                        }
                    } else {
                        ZoneOffset offset = ZoneOffset.of(zoneIdText.substring(3));
                        zoneId = offset.getTotalSeconds() == 0 ? ZoneId.of(zoneIdText.substring(0, 3))
                                : ZoneId.of(zoneIdText.substring(0, 3) + offset.getId());
                    }
                } else {
                    zoneId = ZoneId.of(zoneIdText);
                }
            } else {
                zoneId = ZoneOffset.of(zoneIdText);
            }
        }
        // today's date in that zone
        long currentTimeMillis = System.currentTimeMillis();
        // floorDiv and floorMod split milliseconds so that negative values still give a
        // non-negative nano part; 1500 ms becomes second 1 plus 500,000,000 ns.
        Instant instant = Instant.ofEpochSecond(Jdk8Methods.floorDiv(currentTimeMillis, 1000L),
                Jdk8Methods.floorMod(currentTimeMillis, 1000) * 1000000);
        ZoneOffset zoneOffset = zoneId.getRules().getOffset(instant);
        // The zone offset is added to the instant's epoch second and grouped into 86400-second days.
        // This makes the stored date the local day, not the UTC one.
        LocalDate now = LocalDate.ofEpochDay(
                Jdk8Methods.floorDiv(instant.getEpochSecond() + zoneOffset.getTotalSeconds(), 86400L));
        String date = now.toString();
        // A running counter, not a time: the previous value plus one, e.g. 41 becomes 42. It is
        // stored with the hymn so the most recent view holds the largest value.
        int currentTimeInMilliSeconds = prefs.getInt("hymnBook", 0) + 1;
        dbHelper.openDatabase(0);
        try {
            // The hymn's row, where _id is the hymn number, is marked recent with today's local
            // date and the counter; the values are bound through the ? placeholders.
            dbHelper.db.execSQL("UPDATE hymnBook SET isRecent = '1', Date = ?, DateAndTime = ? WHERE _id = ? ",
                    new Object[]{date, String.valueOf(currentTimeInMilliSeconds), hymnNo});
        } catch (Exception ex) {
            // A failed update is caught and dropped, and the counter and last-hymn preference are
            // still written below.
            ex.toString();
        }
        dbHelper.closeDatabase();
        prefs.edit().putInt("hymnBook", currentTimeInMilliSeconds).apply();
        // The number of the hymn viewed last is kept under "recent".
        prefs.edit().putString("recent", hymnNo).apply();
    }

    @Override
    public void onPause() {
        // On pause the font size is saved, and any open reference sheet is dismissed at once and
        // released. The activity then finishes unless the share flow cleared shouldExit.
        super.onPause();
        prefs.edit().putInt("fontSize", fontSize).apply();
        if(referenceSheet !=null){
            referenceSheet.dismissImmediately();
            referenceSheet = null;
        }
        if (shouldExit) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {

        // Each key matches one read back in onCreate; dialogPosition goes under "mPosition" and
        // hymnDescription under "hymnNoDesc". hymnList is not saved; onCreate queries it again
        // when isBottomNav is restored as true.
        saveInstanceState.putInt("selectedTab", selectedTab);
        saveInstanceState.putInt("tabType", tabType);
        saveInstanceState.putInt("currentHymnNo", currentHymnNo);
        saveInstanceState.putString("yorCat", yorCat);
        saveInstanceState.putString("engCat", engCat);
        saveInstanceState.putString("category", category);
        saveInstanceState.putString("tabName", tabName);
        saveInstanceState.putString("mHymnNo", hymnNo);
        saveInstanceState.putString("hymnNoDesc", hymnDescription);
        saveInstanceState.putBoolean("shouldExit", shouldExit);
        saveInstanceState.putBoolean("isBottomNav", isBottomNav);
        saveInstanceState.putInt("fontSize", fontSize);
        saveInstanceState.putInt("mPosition", dialogPosition);
        super.onSaveInstanceState(saveInstanceState);
    }

}
