/*
 * Connects SplashTTActivity's view fields to the views in its layout and detaches them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under the given root, checks its type and assigns the matching field. unbind nulls every
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.welremex.veedition.cn.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class SplashTTActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared by unbind; null means the bindings are already cleared.
   */
  public SplashTTActivity target;

  @UiThread
  public SplashTTActivity_ViewBinding(SplashTTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashTTActivity_ViewBinding(SplashTTActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all seven ids.
    target.groupGuide = Utils.findRequiredViewAsType(source, R.id.group_guide, "field 'groupGuide'", ViewGroup.class);
    target.groupSplash = Utils.findRequiredViewAsType(source, R.id.group_splash, "field 'groupSplash'", ViewGroup.class);
    target.btnEntry = Utils.findRequiredViewAsType(source, R.id.btn_entry, "field 'btnEntry'", Button.class);
    target.pageBarView = Utils.findRequiredViewAsType(source, R.id.page_bar, "field 'pageBarView'", LinearLayout.class);
    target.guidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'guidePager'", ViewPager.class);
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SplashTTActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupGuide = null;
    target.groupSplash = null;
    target.btnEntry = null;
    target.pageBarView = null;
    target.guidePager = null;
    target.splashContainer = null;
    target.splashHolder = null;
  }
}
