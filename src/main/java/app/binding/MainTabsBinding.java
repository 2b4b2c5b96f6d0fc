/*
 * Holds typed references for a ConstraintLayout screen that has a TabLayout, a ViewPager2, a
 * FrameAds container, an icon and a background view, all filled only through the constructor.
 * getRoot returns the ConstraintLayout for attaching to a parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.simple.libads.FrameAds;

public final class MainTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgNavigationBar;

  @NonNull
  public final FrameAds frameAds;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Parameters map by position with different names: view becomes bgNavigationBar, ads becomes
   * frameAds and icon becomes ivBack, while tabs and pager keep their names.
   */
  public MainTabsBinding(@NonNull ConstraintLayout rootView, @NonNull View view,
      @NonNull FrameAds ads, @NonNull AppCompatImageView icon, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.bgNavigationBar = view;
    this.frameAds = ads;
    this.ivBack = icon;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
