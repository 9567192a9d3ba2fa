/*
 * Assigns HomeTabActivity's bound views by id and clears them again. The one-argument constructor
 * searches the window's decor view. unbind nulls every field and throws IllegalStateException if
 * called a second time.
 */
package com.welremex.veedition.cn.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.view.CustomRadioGroup;
import com.welremex.veedition.cn.view.NoSwipeViewPager;

/**
 * ButterKnife视图注解绑定类
 */
public class HomeTabActivity_ViewBinding implements Unbinder {
  public HomeTabActivity target;

  @UiThread
  public HomeTabActivity_ViewBinding(HomeTabActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * 绑定视图
   */
  @UiThread
  public HomeTabActivity_ViewBinding(HomeTabActivity target, View source) {
    this.target = target;

    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'homeViewPager'", NoSwipeViewPager.class);
    target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'bottomMenu'", CustomRadioGroup.class);
    // Builds the list from the single tab_home button.
    target.radioButtons = Utils.listFilteringNull(new RadioButton[]{
        Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'radioButtons'", RadioButton.class)
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeTabActivity target = this.target;
    // Clearing target before the fields makes a repeat unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeViewPager = null;
    target.bottomMenu = null;
    target.radioButtons = null;
  }
}
