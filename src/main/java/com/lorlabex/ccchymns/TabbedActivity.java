/*
 * Shows three pages in a ViewPager: a hymn list, favourites and categories. Each page fragment
 * gets isYoruba under "param1". On first creation the fragments are built here; after recreation
 * getTabFragment finds them through the fragment manager by tag, and the category page is built
 * only if it was never created. Tab selection moves the pager, records selectedTab and ends a
 * fragment's selection mode. The bottom dialog's delete action then starts a refresh thread for
 * the current tab. selectedTab, isHandled and isYoruba survive recreation through the saved
 * instance state.
 */
package com.lorlabex.ccchymns;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.adapters.HymnPagerAdapter;
import app.fragments.BaseFragment;
import app.fragments.CategoryListFragment;
import app.fragments.FavouriteListFragment;
import app.fragments.FavouriteRefreshTask;
import app.fragments.HymnListFragment;
import app.fragments.RefreshTask;
import androidx.viewpager.widget.PagerAdapter;
import com.jaredrummler.cyanea.app.CyaneaAppCompatActivity;
import com.rey.material.app.BottomSheetDialog;

/**
 * Shows the hymn lists as tabs in a {@link ViewPager}.
 */
 public class TabbedActivity extends CyaneaAppCompatActivity {
  public BottomSheetDialog bottomDialog;
  public HymnListFragment firstTabFragment;
  public FavouriteListFragment secondTabFragment;
   public ViewPager viewPager;
  /**
   * Index of the selected tab. 0 is the hymn list, 1 favourites; the delete action treats every
   * value other than 0 as favourites.
   */
  public int selectedTab = 0;
  /**
   * When true, Back calls onFragmentShown on each BaseFragment instead of leaving. Selecting a tab
   * other than 0 or 1 sets it false.
   */
  public boolean isHandled;
  public HymnPagerAdapter pagerAdapter;
   public boolean isYoruba ;
  /**
   * Non-null only after recreation, which makes getTabFragment search the fragment manager instead
   * of the adapter.
   */
  public Bundle savedState ;
  
 
  @Override
   public void onBackPressed() {
    if (isHandled) {
      for(Fragment fragment : getSupportFragmentManager().getFragments()){
        if(fragment instanceof BaseFragment) {
          ((BaseFragment) fragment).onFragmentShown();
        }
      }
    }else {
      // Resets the tab index before the activity closes.
      selectedTab = 0;
      super.onBackPressed();
      
    }
    
  }
  

  @Override  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(savedInstanceState != null) {
      // Restored before any view or fragment setup, since the branches below read these values.
      selectedTab = savedInstanceState.getInt("selectedTab");
      isHandled = savedInstanceState.getBoolean("isHandled");
      isYoruba = savedInstanceState.getBoolean("isYoruba");
    }
    setContentView(R.layout.activity_tabbed);
     savedState = savedInstanceState;
    TabLayout tabLayout =  findViewById(R.id.tabs);
    // The adapter is sized by the tab count declared in the layout.
    pagerAdapter = new HymnPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
    viewPager =  findViewById(R.id.container);
  
  
    TabLayout.TabLayoutOnPageChangeListener onPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);


    if (savedInstanceState == null) {
      // On a fresh start the language comes from the launching intent and defaults to Yoruba.
      isYoruba = getIntent().getBooleanExtra("isYoruba", true);
      firstTabFragment = new HymnListFragment();
      Bundle firstTabArgs = new Bundle();
      firstTabArgs.putBoolean("param1", isYoruba);
      firstTabFragment.setArguments(firstTabArgs);
      pagerAdapter.fragments.add(firstTabFragment);
      secondTabFragment = new FavouriteListFragment();
      Bundle secondTabArgs = new Bundle();
      secondTabArgs.putBoolean("param1", isYoruba);
      secondTabFragment.setArguments(secondTabArgs);
      pagerAdapter.fragments.add(secondTabFragment);
      CategoryListFragment categoryFragment = new CategoryListFragment();
      Bundle categoryArgs = new Bundle();
      categoryArgs.putBoolean("param1", isYoruba);
      categoryFragment.setArguments(categoryArgs);
      pagerAdapter.fragments.add(categoryFragment);
    } else {
      // Fragments restored by the fragment manager are reused rather than rebuilt, so their state
      // carries over.
      pagerAdapter.fragments.add(firstTabFragment = (HymnListFragment) getTabFragment( 0));
      pagerAdapter.fragments.add(secondTabFragment = (FavouriteListFragment) getTabFragment( 1));
      // The category page has a fragment only once it was shown; else it is made as on a fresh start.
      CategoryListFragment categoryFragment = (CategoryListFragment) getTabFragment( 2);
      if (categoryFragment == null) {
        categoryFragment = new CategoryListFragment();
        Bundle categoryArgs = new Bundle();
        categoryArgs.putBoolean("param1", isYoruba);
        categoryFragment.setArguments(categoryArgs);
      }
      pagerAdapter.fragments.add(categoryFragment);
    }
  
    viewPager.addOnPageChangeListener(onPageChangeListener);
    TabLayout.ViewPagerOnTabSelectedListener onTabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // The tab's value serves both as the pager index and as selectedTab.
        viewPager.setCurrentItem(tab.d);
        selectedTab = tab.d;
        // Leaving selection mode happens only while the tab's delete button is visible.
        if(selectedTab==1) {
          if (secondTabFragment.deleteButton.getVisibility()==View.VISIBLE){
            secondTabFragment.exitSelectMode();
          }
        }else if(selectedTab==0) {
          if (firstTabFragment.deleteButton.getVisibility()==View.VISIBLE){
            firstTabFragment.exitSelectionMode();
          }
        }else
          isHandled = false;
    
      }
    };
    if (!tabLayout.G.contains(onTabSelectedListener)) {
      tabLayout.G.add(onTabSelectedListener);
    }

    // The adapter is attached only after all three fragments are in its list.
    viewPager.setAdapter(pagerAdapter);
    PagerAdapter adapter = pagerAdapter;
    synchronized (adapter) {
      DataSetObserver observer = adapter.b;
      if (observer != null) {
        observer.onChanged();
      }
    }
    adapter.a.notifyChanged();
  
    getWindow().setNavigationBarColor(getResources().getColor(R.color.transparent));
  }

 /**
  * Builds a confirm-or-cancel sheet with the given message. It is kept in bottomDialog so onPause
  * can dismiss it.
  */
 public void showBottomDialog(String msg) {
  Context context = this;
  this.bottomDialog = new BottomSheetDialog(context, R.style.Material_App_BottomSheetDialog);
    View v = LayoutInflater.from(context).inflate(R.layout.bottom_dialog, null);
    TextView delete = v.findViewById(R.id.delete);
    TextView cancel = v.findViewById(R.id.cancel);
    TextView message = v.findViewById(R.id.msg);
    message.setText(msg);
    bottomDialog.k = v;
    bottomDialog.j.removeAllViews();
    bottomDialog.j.addView(v);
    bottomDialog.show();
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bottomDialog.dismiss();
      }
    });
    delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bottomDialog.dismiss();
        // The delete button is hidden and a progress view shown before the refresh task runs on
        // its own thread.
        if(selectedTab == 0){
          firstTabFragment.deleteButton.setVisibility(View.GONE);
          firstTabFragment.progressContainer.setVisibility(View.VISIBLE);
          firstTabFragment.contentLayout.setVisibility(View.GONE);
          firstTabFragment.progressIndicator.start();
          new Thread(new RefreshTask(firstTabFragment)).start();
        }else {
          secondTabFragment.deleteButton.setVisibility(View.GONE);
          secondTabFragment.progressContainer.setVisibility(View.VISIBLE);
          secondTabFragment.contentLayout.setVisibility(View.GONE);
          secondTabFragment.progressView.start();
          new Thread(new FavouriteRefreshTask(secondTabFragment)).start();
        }
      }
    });
  }

  /**
   * Builds the tag "android:switcher:" + R.id.container + ":" + position, so position 1 looks up
   * the tag ending ":1". Without saved state it asks the adapter instead.
   */
  public final Fragment getTabFragment(int position) {
    return savedState == null ? pagerAdapter.getItem(position) : getSupportFragmentManager().findFragmentByTag("android:switcher:"+R.id.container+':'+position);
  }

  @Override
  public void onResume() {
    super.onResume();
  }
  
  @Override
   public void onPause() {
    super.onPause();
    // The dialog is dropped on pause; the field is nulled so a later pause skips it.
    if(bottomDialog!=null){
      bottomDialog.dismissImmediately();
      bottomDialog = null;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // These three values are read back at the top of onCreate.
    outState.putInt( "selectedTab", selectedTab);
    outState.putBoolean( "isHandled", isHandled);
    outState.putBoolean( "isYoruba", isYoruba);
    super.onSaveInstanceState(outState);
  }


}
