/*
 * Fills the activity's view fields from its layout: the constructors look up each id and store the
 * view in the matching public field, and unbind clears them again. Each lookup uses Butterknife's
 * required-view helpers, which throw when an id is missing or has the wrong type and name the
 * field in the message.
 */
package com.welremex.veedition.cn.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class ExportFinishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a repeated call.
   */
  public ExportFinishActivity activity;

  @UiThread
  public ExportFinishActivity_ViewBinding(ExportFinishActivity activity) {
    // Without an explicit root view, the lookups search the window's whole decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExportFinishActivity_ViewBinding(ExportFinishActivity activity, View view) {
    this.activity = activity;

    activity.adGroup = Utils.findRequiredViewAsType(view, R.id.ad_group, "field 'adGroup'", FrameLayout.class);
    activity.videoItem = Utils.findRequiredView(view, R.id.video_item, "field 'videoItem'");
    activity.videoPath = Utils.findRequiredViewAsType(view, R.id.video_path, "field 'videoPath'", TextView.class);
    activity.itemSave = Utils.findRequiredView(view, R.id.item_save, "field 'itemSave'");
    activity.itemRename = Utils.findRequiredView(view, R.id.item_rename, "field 'itemRename'");
    activity.itemFolder = Utils.findRequiredView(view, R.id.item_folder, "field 'itemFolder'");
    activity.videoGroup = Utils.findRequiredView(view, R.id.video_group, "field 'videoGroup'");
    activity.iconPlayer = Utils.findRequiredViewAsType(view, R.id.icon_player, "field 'iconPlayer'", ImageView.class);
    activity.btnVip = Utils.findRequiredView(view, R.id.btn_vip, "field 'btnVip'");
    activity.imgGift = Utils.findRequiredViewAsType(view, R.id.img_gift, "field 'imgGift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportFinishActivity activity = this.activity;
    // A second unbind throws, because the first call cleared the activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulls every bound field so the activity keeps no views after unbinding.
    activity.adGroup = null;
    activity.videoItem = null;
    activity.videoPath = null;
    activity.itemSave = null;
    activity.itemRename = null;
    activity.itemFolder = null;
    activity.videoGroup = null;
    activity.iconPlayer = null;
    activity.btnVip = null;
    activity.imgGift = null;
  }
}
