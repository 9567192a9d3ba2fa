/*
 * Binds the views of a MainFragment layout into the fragment's fields and sends clicks on five of
 * them to the fragment's onButtonClick. The constructor looks up each id in the source view, casts
 * it, stores it on target, and attaches a debouncing listener where a click is bound. unbind
 * undoes this. It clears the target fields, detaches every listener through the View fields kept
 * for that purpose, and throws if it is called a second time.
 */
package com.welremex.veedition.cn.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welremex.veedition.cn.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as cleared, which unbind checks.
   */
  public MainFragment target;

  /**
   * These View fields exist only so unbind can remove the click listeners. The fragment's own
   * fields are cleared separately.
   */
  public View tvNoPermissionView;

  public View btnAdRemoveView;

  public View btnSettingView;

  public View btnBackTopView;

  public View btnAeRefreshView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails if the id is absent or of another type; the
    // quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.aeTTRecyclerview = Utils.findRequiredViewAsType(source, R.id.ae_tt_recyclerview, "field 'aeTTRecyclerview'", RecyclerView.class);
    target.aeEmpty = Utils.findRequiredViewAsType(source, R.id.ae_empty, "field 'aeEmpty'", ViewGroup.class);
    target.labelNotAllowPermission = Utils.findRequiredViewAsType(source, R.id.label_not_allow_permission, "field 'labelNotAllowPermission'", ViewGroup.class);
    View view;
    // Lookup and cast are split because the same View both fills a field and receives a listener.
    // The description names both for error reporting.
    view = Utils.findRequiredView(source, R.id.tv_no_permission, "field 'tvNoPermission' and method 'onButtonClick'");
    target.tvNoPermission = Utils.castView(view, R.id.tv_no_permission, "field 'tvNoPermission'", TextView.class);
    tvNoPermissionView = view;
    // A debouncing listener ignores clicks that follow another too closely, so rapid taps do not
    // call onButtonClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        // All five views share this handler, so onButtonClick must tell them apart by the source
        // view's id.
        target.onButtonClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ad_remove, "field 'btnAdRemove' and method 'onButtonClick'");
    target.btnAdRemove = Utils.castView(view, R.id.btn_ad_remove, "field 'btnAdRemove'", Button.class);
    btnAdRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onButtonClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onButtonClick'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onButtonClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_top, "field 'btnBackTop' and method 'onButtonClick'");
    target.btnBackTop = Utils.castView(view, R.id.btn_back_top, "field 'btnBackTop'", ImageView.class);
    btnBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onButtonClick(source);
      }
    });
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
    // btn_ae_refresh has no fragment field; only its click is bound, so the view is kept here
    // alone.
    view = Utils.findRequiredView(source, R.id.btn_ae_refresh, "method 'onButtonClick'");
    btnAeRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onButtonClick(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the clearing below continue after this.target is set to null.
    MainFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling before clearing makes any later unbind call throw instead of repeating the work.
    this.target = null;

    target.refreshLayout = null;
    target.aeTTRecyclerview = null;
    target.aeEmpty = null;
    target.labelNotAllowPermission = null;
    target.tvNoPermission = null;
    target.btnAdRemove = null;
    target.btnSetting = null;
    target.btnBackTop = null;
    target.imgGift = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // fragment reachable.
    tvNoPermissionView.setOnClickListener(null);
    tvNoPermissionView = null;
    btnAdRemoveView.setOnClickListener(null);
    btnAdRemoveView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnBackTopView.setOnClickListener(null);
    btnBackTopView = null;
    btnAeRefreshView.setOnClickListener(null);
    btnAeRefreshView = null;
  }
}
