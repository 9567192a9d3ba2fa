/*
 * Fills RequestDialog's two view fields with views looked up by id under a root view, and clears
 * them again on unbind. A missing id or a view of the wrong type makes the lookup fail at bind
 * time rather than later.
 */
package com.welremex.veedition.cn.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class RequestDialog_ViewBinding implements Unbinder {
  public RequestDialog target;

  @UiThread
  public RequestDialog_ViewBinding(RequestDialog target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestDialog_ViewBinding(RequestDialog target, View source) {
    this.target = target;

    target.animatiomImg = Utils.findRequiredViewAsType(source, R.id.animation_img, "field 'animatiomImg'", ImageView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestDialog target = this.target;
    // target is nulled just after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animatiomImg = null;
    target.contentText = null;
  }
}
