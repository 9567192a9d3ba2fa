/*
 * Popup menu built on BasePopupWindow that fades in its container and places itself next to an
 * anchor view. All three item views send their clicks to the one listener given by the caller, so
 * that listener has to tell them apart by view id.
 */
package com.welremex.veedition.cn.view;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.welremex.veedition.cn.R;

import razerdp.basepopup.BasePopupWindow;

public class MenuPopup extends BasePopupWindow {
    public MenuPopup(Activity context, View.OnClickListener onClickListener) {
        super(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.item_qq).setOnClickListener(onClickListener);
        findViewById(R.id.item_phone).setOnClickListener(onClickListener);
        findViewById(R.id.item_wechat).setOnClickListener(onClickListener);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_menu);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.popup_contianer);
    }

    @Override
    public Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public Animator initShowAnimator() {
        // No Animator is supplied, so the show effect comes from the Animation built in
        // initShowAnimation.
        return null;
    }

    @Override
    public void showPopupWindow(View anchor) {
        // Shifts the popup left by the width difference so that its right edge lines up with the
        // anchor's; e.g. popup 300 wide and anchor 100 gives an offset of -200.
        setOffsetX(-(getWidth() - anchor.getWidth()));
        // Uses integer division throughout; e.g. popup height 400 and anchor 48 gives 40 + (40 -
        // 48) / 2 = 36.
        setOffsetY(getHeight() / 10 + (getHeight() / 10 - anchor.getHeight()) / 2);
        super.showPopupWindow(anchor);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }
}
