/*
 * Connects VideoManagerActivity's view fields to its layout and routes clicks on the no-permission
 * label and the draft button to onButtonClick. Each click goes through a DebouncingOnClickListener
 * that passes the clicked view on, so onButtonClick's switch on the id picks the action. The two
 * clickable views are also kept in their own fields so unbind can remove their listeners after
 * nulling the activity's fields. A second unbind throws IllegalStateException.
 */
package com.welremex.veedition.cn.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class VideoManagerActivity_ViewBinding implements Unbinder {
  public VideoManagerActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  public View tvNoPermissionView;

  public View btnDraftView;

  @UiThread
  public VideoManagerActivity_ViewBinding(VideoManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoManagerActivity_ViewBinding(final VideoManagerActivity target, View source) {
    this.target = target;

    target.labelNotAllowPermission = Utils.findRequiredViewAsType(source, R.id.label_not_allow_permission, "field 'labelNotAllowPermission'", ViewGroup.class);
    View view;
    // The view is looked up once and serves both the typed field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_no_permission, "field 'tvNoPermission' and method 'onButtonClick'");
    target.tvNoPermission = Utils.castView(view, R.id.tv_no_permission, "field 'tvNoPermission'", TextView.class);
    tvNoPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onButtonClick(p0);
          }
        });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.all_video_grid, "field 'gridView'", GridView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    // btnDraft is a plain View field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.btn_draft, "field 'btnDraft' and method 'onButtonClick'");
    target.btnDraft = view;
    btnDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onButtonClick(p0);
          }
        });
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
    target.adGroup = Utils.findRequiredViewAsType(source, R.id.ad_group, "field 'adGroup'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelNotAllowPermission = null;
    target.tvNoPermission = null;
    target.gridView = null;
    target.btnDelete = null;
    target.btnDraft = null;
    target.imgGift = null;
    target.adGroup = null;

    // Removing the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    tvNoPermissionView.setOnClickListener(null);
    tvNoPermissionView = null;
    btnDraftView.setOnClickListener(null);
    btnDraftView = null;
  }
}
