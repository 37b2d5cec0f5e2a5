/*
 * Lets the user search the hymn book and open a hymn, and hosts the navigation drawer, update
 * prompt and sermon notice. Typing in searchBox calls search, which runs a LIKE query on the
 * yorDesc or engDesc column of hymnBook and binds the resulting cursor to resultList. Tapping a
 * row, or the number hint, hands the hymn to hymnReader. The isYoruba and isNumber choices live in
 * the "hymn_pref" preferences, so each onCreate restores them. onResume reloads the list, shows
 * the last hymn, and compares Firebase Remote Config values against stored preferences to decide
 * on one-time dialogs and drawer markers.
 */
package com.lorlabex.ccchymns;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AlertDialog;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.zagum.switchicon.SwitchIconView;
import com.google.android.material.navigation.NavigationView;
import com.jaredrummler.cyanea.prefs.CyaneaThemePickerActivity;

import app.ui.listeners.DynamicLinkSuccessListener;
import app.ui.listeners.FailureLogListener;
import app.ui.listeners.RateAppClickListener;
import app.ui.listeners.UpdateLaterClickListener;
import app.ui.adapters.CursorListAdapter;
import app.hymn.data.HymnDatabase;
import app.hymn.data.HymnNavigator;
import app.hymn.data.WebViewLauncher;
import app.intents.IntentFactory;

import e.f.c.v.e_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import e.f.c.v.l;

import java.util.ArrayList;
import java.util.Objects;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.content.ContextCompat;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.jaredrummler.cyanea.app.CyaneaAppCompatActivity;

/**
 * Searches the hymn book by number or title and opens the chosen hymn.
 */
 public class  MainActivity extends CyaneaAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
  public static final int DEFAULT_TAB_ID = 0;
   /**
    * Chooses the searched column: true reads yorDesc, false reads engDesc. It is saved in
    * preferences and instance state and passed on to TabbedActivity.
    */
   public boolean isYoruba;
   public ListView resultList;
  public TextView hymnNoHint;
  public EditText searchBox;
  public SharedPreferences prefs;
   /**
    * Latest search result and the adapter's data; search closes it before replacing it, onDestroy
    * closes it, and hymnNoClick checks its row count.
    */
   public Cursor cursor;
  public ToggleSwitch languageSwitch;
  public SwitchIconView keyboardTypeIcon;
  public NavigationView navView;
  public HymnNavigator hymnReader;

  public FirebaseRemoteConfig remoteConfig;

  public HymnDatabase hymnDatabase;
  public WebViewLauncher hymnLoader;

  /**
   * Wraps the query in % signs, so "12" becomes "%12%" and matches any row whose chosen column
   * contains 12. The text is bound as a parameter rather than joined into the SQL. When the box is
   * empty, callers pass ".", giving the pattern "%.%".
   */
  public final void search(String query){
    hymnDatabase.openDatabase(1);
    String column = isYoruba ? "yorDesc" : "engDesc";
    String sqlSearch= "SELECT _id, "+ column +" FROM "+ "hymnBook" +" WHERE "+ column +" LIKE ?";
    // The previous result is closed, then the field reset so a failed query leaves null, not the
    // previous result; hymnNoClick checks this field.
    if (cursor != null) cursor.close();
    cursor=null;
    try{
      cursor=hymnDatabase.db.rawQuery(sqlSearch,new String[]{"%"+ query+"%"});
    }catch (Exception ignored){}
    // The adapter is built even when the query threw and cursor stayed null.
    CursorListAdapter adapter = new CursorListAdapter(this,cursor,R.layout.seach_list_item);
    resultList.setAdapter(adapter);
    hymnDatabase.closeDatabase();
  }
  public void showKeyboard(){
    // Focus goes to the box first, so the soft keyboard opens for it.
    searchBox.requestFocus();
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
  }
  
  /**
   * When drawer.isDrawerOpen reports the start drawer, Back goes to drawer.closeDrawer for START
   * and the activity stays open.
   */
  @Override
   public void onBackPressed() {
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
    }  else {
      super.onBackPressed();
    }
    
  }

  @Override  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    remoteConfig = FirebaseRemoteConfig.getInstance();
    remoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfig config = remoteConfig;
    l.b_2 remoteConfigSettings = new l.b_2();
    remoteConfigSettings.b(1800);
    l configSettings = remoteConfigSettings.a();
    e.f.a.a.c.a_2.b(config.c, new e_2(config,configSettings));
    remoteConfig.f(R.xml.remote_config_defaults);
    remoteConfig.fetchAndActivate();
    if(savedInstanceState != null){
      isYoruba = savedInstanceState.getBoolean("isYoruba");
    }
    // The layout must be set before any findViewById below, or each lookup returns null.
    setContentView(R.layout.activity_main);
    // Passing the activity as the first argument ties both listeners to its lifecycle.
    FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this,new DynamicLinkSuccessListener(this)).addOnFailureListener(this,new FailureLogListener(this));
    hymnLoader = new WebViewLauncher(this);
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    resultList = ((ListView)findViewById(R.id.list_view));
    hymnNoHint =  ((TextView)this.findViewById(R.id.hymnNoHint));
    searchBox = ((EditText)findViewById(R.id.search_box));
    final MaterialRippleLayout themeButton =  findViewById(R.id.themeBtn);
    final Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    
    languageSwitch =  this.findViewById(R.id.language);
    final View keyboardTypelayout =  this.findViewById(R.id.keyboardTypeLayout);
    keyboardTypeIcon = findViewById(R.id.keyboard_type);

    navView = findViewById(R.id.nav_view);

    FirebaseDynamicLinks.getInstance().getDynamicLink(this.getIntent());

    
    
    hymnDatabase = new HymnDatabase(this);
     // The default of true starts a first run with the numeric keyboard.
     boolean isNumberInput = (prefs = getSharedPreferences("hymn_pref", Context.MODE_PRIVATE)).getBoolean("isNumber", true);
    // With no stored choice this defaults to Yoruba; English moves the toggle to position 1,
    // matching the mapping in its listener.
    if (prefs.getBoolean( "isYoruba", true)) {
      isYoruba = true;
    }else {
      isYoruba = false;
      languageSwitch.setCheckedTogglePosition(1);
    }
    
    if (isNumberInput) {
      setNumericInput(true);
    }else {
      // In text mode the icon is enabled, so its state mirrors the stored mode.
      keyboardTypeIcon.setIconEnabled(true);
      setNumericInput(false);
    }
    
    
    
    
    // Hides the keyboard while the drawer is open and shows it again once closed
    final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
      @Override
      public void onDrawerOpened( View drawerView) {

        e(1f);
        if (e) {
          a.a( g);
        }
        hideKeyboard();
      }
      @Override
      public void onDrawerClosed( View drawerView) {
        e(0);
        if (e) {
          a.a( f);
        }
        showKeyboard();
      }
    };
    Objects.requireNonNull(drawer);
    if (drawer.v == null) {
      drawer.v = new ArrayList<>();
    }
    drawer.v.add(drawerToggle);
    // Starts the toggle at 1 or 0 according to drawer.isDrawerOpen for the start side.
    drawerToggle.e(drawerToggle.b.isDrawerOpen(GravityCompat.START) ? 1 : 0);
    if (drawerToggle.e) {
      DrawerArrowDrawable arrowDrawable = drawerToggle.c;
      int contentDescription = drawerToggle.b.isDrawerOpen(GravityCompat.START)
          ? drawerToggle.g : drawerToggle.f;
      if (!drawerToggle.h && !drawerToggle.a.d()) {
        Log.w("ActionBarDrawerToggle",
            "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
        drawerToggle.h = true;
      }
      drawerToggle.a.b(arrowDrawable, contentDescription);
    }
    // Drawer item taps go to onNavigationItemSelected.
    navView.setNavigationItemSelectedListener(this);
    themeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(MainActivity.this, CyaneaThemePickerActivity.class));
      }
    });
    this.findViewById(R.id.search_boxClearBtn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Clearing the text fires the watcher below, which lists "." results and hides the hint.
        searchBox.setText(null);
        showKeyboard();
      }
    });

    languageSwitch.setOnToggleSwitchChangeListener(new ToggleSwitch.OnToggleSwitchChangeListener() {
      @Override
      public void onToggleSwitchChangeListener(int position, boolean isChecked) {
        // Position 0 is Yoruba and 1 English. The choice is saved and the list shown again in it.
        isYoruba = position == 0;
        prefs.edit().putBoolean("isYoruba", isYoruba).apply();
        // An empty box searches ".", the same fallback the watcher uses.
        search(TextUtils.isEmpty(searchBox.getText()) ? "." : searchBox.getText().toString());
      }
    });
    keyboardTypelayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        keyboardTypeIcon.switchState(true);
        boolean isNumber = !keyboardTypeIcon.s;
        // The same flag drives the input type and the stored preference, so the next onCreate
        // opens in this mode.
        setNumericInput(isNumber);
        prefs.edit().putBoolean("isNumber", isNumber).apply();
        // Clearing the box stops text typed in one mode from staying in the other.
        searchBox.setText(null);
        showKeyboard();
      }
    });
    
    hymnNoHint.setPaintFlags(hymnNoHint.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);

    searchBox.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each keystroke reruns the query, and the old cursor is closed inside search.
        if (!TextUtils.isEmpty(charSequence)) {
          search(charSequence.toString());
        }else {
          search(".");
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The hint shows only in number mode with non-empty text, since setNumericInput sets
        // exactly TYPE_CLASS_NUMBER there.
        if (searchBox.getInputType() == InputType.TYPE_CLASS_NUMBER && !TextUtils.isEmpty(searchBox.getText())) {
          // Keeps at most three leading characters: "1234" shows "123", "45" shows "45".
          hymnNoHint.setText(searchBox.getText().toString().substring(0, Math.min(searchBox.getText().toString().length(), 3)));
          keyboardTypelayout.setVisibility(View.GONE);
          // Slides the hint in from one parent width to the right to its own place over 300 ms.
          TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,1, Animation.RELATIVE_TO_PARENT,0, Animation.RELATIVE_TO_PARENT,0, Animation.RELATIVE_TO_PARENT, 0);
          translateAnimation.setDuration(300);
          translateAnimation.setInterpolator(new AccelerateInterpolator());
          hymnNoHint.startAnimation(translateAnimation);
          hymnNoHint.setVisibility(View.VISIBLE);
        }else{
          hymnNoHint.setVisibility(View.GONE);
          keyboardTypelayout.setVisibility(View.VISIBLE);
        }
      }
    });

    hymnReader = new HymnNavigator();
    resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

         // The keyboard is hidden before the hymn opens.
         hideKeyboard();
        TextView hymnName =  view.findViewById(R.id.list_item);
        // The hymn is looked up by the text shown in the row's list_item view.
        hymnReader.openHymn(MainActivity.this, hymnName.getText().toString(), false,10, null, null);
      }
    });

    getWindow().setNavigationBarColor(getResources().getColor(R.color.transparent));
  }

  
  
  @Override
  public void onResume() {
    super.onResume();
    // A drawer left open when the activity paused is closed on return.
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
    }
    // Refreshes the list with the "." pattern, since onPause cleared the box.
    search(".");
    showKeyboard();
    String recentOpenedHymn;
    // "recent" is a stored hymn string; when present, it is shown in the tappable hint.
    if ((recentOpenedHymn = prefs.getString("recent",null)) != null) {
      hymnNoHint.setVisibility(View.VISIBLE);
      hymnNoHint.setText(recentOpenedHymn);
    }
    
    // The "is_christmas" remote flag switches the search hint text.
    if(remoteConfig.getBoolean("is_christmas")){
      searchBox.setHint(R.string.textHintDecember);
    }
    
    // One-time showcase hint
    if(prefs.getBoolean( "isSecondUse", true)){
      
      
      PointF center = new PointF(0,0);
      k.a.a.d.b_2 config = new k.a.a.d.b_2();
      k.a.a.e.a_2 focusShape = new k.a.a.e.a_2(200);
      String text = getString(R.string.more_options);
      TextView contentView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_show_case_content, null);
      k.a.a.b_2 showCaseView = new k.a.a.b_2(this);

      showCaseView.j = null;
      showCaseView.o = focusShape;
      showCaseView.m = config;
      showCaseView.s = true;
      showCaseView.t = null;
      showCaseView.h.setColor(ContextCompat.getColor(this,R.color.black20));
      if (contentView != null && text != null) {
        showCaseView.r = contentView;
        ((TextView) showCaseView.r).setText(text);
      }
      ViewGroup layer = (ViewGroup) getWindow().getDecorView();
      e.o.a.g_2.a(layer, new k.a.a.a_2(showCaseView,this,layer));
      // Storing false keeps the showcase from appearing on later resumes.
      prefs.edit().putBoolean("isSecondUse", false).apply();
    }

    int appCurrentVersionCode = e.f.a.b.a_2.s(this);
    int remoteConfigAppNewVersionCode = (int) remoteConfig.getLong("app_version_code");
    // Prompts only if the remote code is above both the installed code and the last code already
    // prompted for, which defaults to the installed one. With installed 10 and remote 12, the
    // dialog shows once; after 12 is stored, later resumes skip it.
    if ((remoteConfigAppNewVersionCode > appCurrentVersionCode) && remoteConfigAppNewVersionCode > prefs.getInt("app_version_code",appCurrentVersionCode)) {
      final IntentFactory intentFactory = new IntentFactory(MainActivity.this);
      AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
      String modalMsg = getResources().getString(R.string.update_title);
      builder.a.d = modalMsg;
      // The dialog cannot be dismissed by tapping outside it; it closes through one of its two
      // buttons.
      builder.a.m = false;
      String changelog = remoteConfig.getString("new_update_changelog");
      builder.a.f = changelog;
      builder.setPositiveButton((R.string.update_now), new RateAppClickListener(MainActivity.this, intentFactory));
      builder.setNegativeButton((R.string.later), new UpdateLaterClickListener(MainActivity.this));
      builder.create().show();
      // Records the prompted version so the same update is not announced again.
      prefs.edit().putInt("app_version_code",remoteConfigAppNewVersionCode).apply();
    }
    
    // Reads the remote version code, falling back to the default config value
    ConfigGetParameterHandler parameterHandler = remoteConfig.getHandler;
    Double activatedValue = ConfigGetParameterHandler.getDoubleFromCache(parameterHandler.activatedConfigsCache, "app_version_code");
    double latestVersionCode;
    // When an activated value exists, the handler's listeners receive the activated configs before
    // the value is used.
    if (activatedValue != null) {
      parameterHandler.callListeners("app_version_code", ConfigGetParameterHandler.getConfigsFromCache(parameterHandler.activatedConfigsCache));
      latestVersionCode = activatedValue;
    } else {
      Double defaultValue = ConfigGetParameterHandler.getDoubleFromCache(parameterHandler.defaultConfigsCache, "app_version_code");
      if (defaultValue != null) {
        latestVersionCode = defaultValue;
      } else {
        ConfigGetParameterHandler.logParameterValueDoesNotExist("app_version_code", "Double");
        // With neither an activated nor a default value, 0.0 is used, which never exceeds an
        // installed code and so keeps the update item hidden.
        latestVersionCode = 0.0;
      }
    }

    // Compared against the same installed code read for the dialog above; a newer remote code
    // shows and checks the update item.
    if(latestVersionCode > e.f.a.b.a_2.s(this)){
      navView.getMenu().findItem(R.id.nav_update).setVisible(true);
      navView.getMenu().findItem(R.id.nav_update).setChecked(true);
    }

    // A remote sermon number above the stored one, default 0, marks the sermon item with a "1"
    // suffix until onNavigationItemSelected stores the new number.
    if(remoteConfig.getLong("audio_sermon_number") > prefs.getInt("audio_sermon_number",0)){
      navView.getMenu().findItem(R.id.weekly_sermon).setTitle(getString(R.string.weekly_sermon)+"          1");
      navView.getMenu().findItem(R.id.weekly_sermon).setChecked(true);
    }
  }

  public final void hideKeyboard(){
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
  }
  
  
  /**
   * Opens the hymn whose number is in the hint, once there are search results. "0" gets the
   * not_exist message. A number whose YorDesc lookup is empty, or a search with no rows, gets the
   * is_reserved message.
   */
  public void hymnNoClick(View v) {
    
    TextView hymnNumberHint = (TextView) this.findViewById(R.id.hymnNoHint);
        if (cursor != null && cursor.getCount() != 0){
          if ((hymnNumberHint.getText().toString()).equals("0")) {
            e.f.a.b.a_2.R(getApplicationContext(), String.format(  getString(R.string.not_exist),hymnNumberHint.getText().toString()));
            return;
          }
          // An empty YorDesc value for this number is treated as a reserved number.
          if (!TextUtils.isEmpty(hymnDatabase.queryColumn("YorDesc", "HymnBook", hymnNumberHint.getText().toString()))) {
            hymnReader.openHymn(this, hymnNumberHint.getText().toString(), false,10, hymnNumberHint, null);
          }else {
            e.f.a.b.a_2.R(getApplicationContext(),   String.format(  getString(R.string.is_reserved),hymnNumberHint.getText().toString()));
      
          }
    }else {
          e.f.a.b.a_2.R(getApplicationContext(),   String.format(  getString(R.string.is_reserved),hymnNumberHint.getText().toString()));
    
        }
    
  }

  @Override
   public void onDestroy() {
    // Detaches the adapter from the list once the database is closed, then closes its result.
    hymnDatabase.closeDatabase();
    if (resultList != null) {
      resultList.setAdapter(null);
    }
    if (cursor != null) cursor.close();
    super.onDestroy();
  }

  @Override
   public void onPause() {
    super.onPause();
    // Clearing the box on pause fires the watcher, so the list and hint reset before onResume
    // runs.
    searchBox.setText(null);
    hideKeyboard();
  }

  @Override
   public void onSaveInstanceState(Bundle outState) {
     // Only the language flag is saved; onCreate reads it back, then replaces it with the stored
     // preference.
     outState.putBoolean("isYoruba", isYoruba);
    super.onSaveInstanceState(outState);
  }
  /**
   * Each branch handles one drawer item. Every path then closes the drawer and returns true, so
   * the item counts as handled.
   */
  public boolean onNavigationItemSelected( MenuItem item) {
    int id = item.getItemId();
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    if (id == R.id.nav_mail) {
      com.lorlabex.ccchymns.User.SubmitQuestion(this);
    } else if(id == R.id.nav_update){
      // Opens the Play Store page for this app's own package.
      startActivity(new IntentFactory(this).playStoreIntent(getPackageName()));
    } else if(item.getItemId() == R.id.nav_bible){
      hymnLoader.startHymnOnWebPage(Bible.bibleFileUrl,false);
    } else if(item.getItemId() == R.id.contribute){
      new CustomAlertDialog(this).show(getString(R.string.contribute),getString(R.string.contribute_content));
    } else if(item.getItemId() == R.id.nav_hymnBook){
      hymnLoader.startHymnOnWebPage("file:///android_asset/hymn.pdf",false);
    } else if(item.getItemId() == R.id.weekly_sermon){
      // Acts only when a newer sermon exists. It stores the remote number and drops the "1" marker
      // before showing the sermon title and content, so a second tap does nothing.
      if(remoteConfig.getLong("audio_sermon_number") > prefs.getInt("audio_sermon_number",0)){
        prefs.edit().putInt("audio_sermon_number", (int) remoteConfig.getLong("audio_sermon_number")).apply();
        navView.getMenu().findItem(R.id.weekly_sermon).setTitle(getString(R.string.weekly_sermon)+"          ");
        new CustomAlertDialog(this).show(remoteConfig.getString("audio_sermon_title"),remoteConfig.getString("audio_sermon_content"));
      }
    } else if(item.getItemId() == R.id.hymn_tabs){
      // The tabbed view gets the current language through the "isYoruba" extra.
      startActivity(new Intent(this, TabbedActivity.class).putExtra("isYoruba", isYoruba));
    } else if(item.getItemId() == R.id.nav_about){
      startActivity(new Intent(this, AboutActivity.class));
    }

    drawer.closeDrawer(GravityCompat.START);
    return true;
  }
  
  /**
   * Only two types are used; the watcher's hint logic depends on the exact TYPE_CLASS_NUMBER
   * value.
   */
  public final void setNumericInput(boolean isHymnNumber) {
    searchBox.setInputType(isHymnNumber ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
  }
}
