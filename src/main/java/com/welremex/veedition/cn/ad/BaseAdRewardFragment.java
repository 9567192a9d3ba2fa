/*
 * Fragment base that adds a shaking gift icon, a progress dialog helper and a time-gated gift
 * visibility rule on top of AtRewardFragment. initGiftView stores the icon, starts its shake
 * animation and opens a CustomDialog on tap. Accepting calls a with a fixed id and a listener, and
 * a successful load calls c, shows a thank-you notice and stores the current time under
 * veedition_gift_given_time. updateGiftStatus reads that time back to keep the icon hidden until
 * an hour has passed. The static helpers let the nested listener call showNotice and setProperty
 * on the enclosing fragment.
 */
package com.welremex.veedition.cn.ad;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.fm.commons.logic.BeanFactory;
import com.fm.commons.util.StringUtils;
import com.fm.commons.widget.SimpleProgress;
import com.frostonwer.topon.fragment.AtRewardFragment;
import com.frostonwer.topon.impl.AtRewardVideoStatusListener;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.huawei.hms.videoeditor.ui.support.RewardVideoAd;
import com.huawei.hms.videoeditor.ui.support.ShakeAnimator;
import com.welremex.veedition.cn.dialog.CustomDialog;

public abstract class BaseAdRewardFragment extends AtRewardFragment {
    public Dialog progressDialog;
    /**
     * Null until initGiftView runs, so updateGiftStatus does nothing before that.
     */
    public ImageView imgGift;
    /**
     * Fetched lazily from BeanFactory inside updateGiftStatus while it is still null.
     */
    public AdFreeState vipManager;
    public RewardVideoAd rewardAdHandler;
    public String getGiftVideoSourceId() {
        return "b5f5885f4bce81";
    }

    public void showProgress(String text) {
        showProgressDialog(text, false);
    }

    public void dismissProgress() {
        if (null == progressDialog) {
            return;
        }
        progressDialog.dismiss();
        progressDialog = null;
    }

    public void showProgressDialog(String text, boolean show) {
        dismissProgress();
        // getActivity() is null while the fragment is not attached to an activity, and the dialog
        // is built on that result.
        progressDialog = SimpleProgress.show(getActivity(), text, show);
    }

    /**
     * Visibility rule: with no stored time, the gift follows AppConfig.initialized alone. Otherwise it also needs
     * at least 3,600,000 ms (one hour) since the stored time.
     */
    public void updateGiftStatus() {
        if (null == imgGift) {
            return;
        }
        // isProperty is checked first, so a key that was never written leaves the icon to follow
        // the AppConfig.initialized flag alone.
        if (!isProperty("veedition_gift_given_time")) {
            imgGift.setVisibility(AppConfig.initialized ? View.VISIBLE : View.INVISIBLE);
        } else {
            if (vipManager == null) {
                vipManager = BeanFactory.getBean(AdFreeState.class);
            }

            // An empty stored value counts as 0, so the gap is huge and the gift shows if AppConfig.initialized
            // allows. A non-numeric value makes parseLong throw.
            long last = StringUtils.isEmpty(getProperty("veedition_gift_given_time")) ? 0 : Long.parseLong(getProperty("veedition_gift_given_time"));
            // A zero from vipManager.getNetTime() falls back to the current clock. Example: stored
            // 1,000,000, reference 2,800,000 gives a gap of 1,800,000, so the gift is hidden.
            long bootTime = vipManager.getNetTime() == 0 ? System.currentTimeMillis() : vipManager.getNetTime();
            long diff = bootTime - last;
            // AppConfig.initialized is also required here, so the icon stays hidden while it is
            // false, however long ago the last gift was.
            if (diff < 3600_000 || !AppConfig.initialized) {
                imgGift.setVisibility(View.INVISIBLE);
            } else {
                imgGift.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initGiftView(ImageView imgGift) {
        this.imgGift = imgGift;
        ShakeAnimator.animate(imgGift).shake()
                .duration(800L)
                .repeatMode(ValueAnimator.REVERSE)
                .repeatCount(9999)
                .start();
        this.imgGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.Builder giftDialog = new CustomDialog.Builder(getActivity());
                giftDialog.setContent("观看一段完整广告视频，向开发者提供小小的赞助，为APP的免费使用加一点点支持。感谢\uD83D\uDE4F");
                giftDialog.setReceiveText("立即观看");
                giftDialog.setCancelText("暂时不用");
                giftDialog.setReceiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only the loaded callback acts: on success it calls c and records the
                        // gift time at once, and the reward callback is empty.
                        a("b5f5885f4bce81", new AtRewardVideoStatusListener() {

                            @Override
                            public void loaded(boolean loaded) {
                                if (loaded) {
                                    c();
                                    showNoticeOnFragment(BaseAdRewardFragment.this, "感谢鼓励");
                                    // Storing the current millisecond time restarts the one-hour
                                    // wait that updateGiftStatus checks.
                                    setFragmentProperty(BaseAdRewardFragment.this, "veedition_gift_given_time", String.valueOf(System.currentTimeMillis()));
                                } else {
                                    showNoticeOnFragmentAlt(BaseAdRewardFragment.this, "网络繁忙");
                                }
                            }

                            @Override
                            public void reward() {

                            }
                        });
                    }
                });
                giftDialog.create();
            }
        });
    }
    /**
     * Both notice helpers call showNotice on the given fragment with the given text, in the same
     * way.
     */
    public static void showNoticeOnFragment(BaseAdRewardFragment baseAdRewardFragment, String content){
        baseAdRewardFragment.showNotice(content);
    }

    public static void showNoticeOnFragmentAlt(BaseAdRewardFragment baseAdRewardFragment, String content){
       baseAdRewardFragment.showNotice(content);
    }

    /**
     * Writes the key and value through the given fragment's setProperty, the same store that
     * isProperty and getProperty read in updateGiftStatus.
     */
    public static void setFragmentProperty(BaseAdRewardFragment baseAdRewardFragment,String key, String value){
        baseAdRewardFragment.setProperty(key, value);
    }
}
