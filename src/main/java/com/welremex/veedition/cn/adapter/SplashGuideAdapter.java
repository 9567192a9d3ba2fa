/*
 * Builds the pages of a splash guide ViewPager from GuideItems of two types. Type 100 shows a
 * foreground element over a background. Type 101 adds an optional ad panel, an agreement checkbox,
 * and links to the service and privacy texts. Checkbox states go to a SplashAdGuideListener both
 * when a page is built and on each change, so setListener must be called before setItems for the
 * first report to arrive. Because getItemPosition is not overridden, pages already built are kept
 * when setItems is called again.
 */
package com.welremex.veedition.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fm.commons.util.StringUtils;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.activity.PrivacyDetailsActivity;
import com.welremex.veedition.cn.domain.GuideItem;
import com.welremex.veedition.cn.domain.ad.AdItem;
import com.welremex.veedition.cn.impl.SplashAdGuideListener;

import java.util.List;

public class SplashGuideAdapter extends PagerAdapter {

    /**
     * 上下文对象
     */
    public Context context;

    /**
     * 渲染工具
     */
    public LayoutInflater inflater;

    /**
     * 列表
     */
    public List<GuideItem> items;

    /**
     * 监听器
     */
    public SplashAdGuideListener listener;

    public SplashGuideAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // There are no pages until setItems supplies a list.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GuideItem item = items.get(position);
        View view = null;
        // Only types 100 and 101 are inflated here.
        if (item.getType() == 100) {
            view = inflater.inflate(R.layout.item_splash_guide, null);
            ImageView element = view.findViewById(R.id.item_element);
            ImageView bg = view.findViewById(R.id.item_bg);
            element.setImageResource(item.getElementId());
            // The element goes in as image content, and the background as the other view's
            // background.
            bg.setBackgroundResource(item.getBgId());
        } else if (item.getType() == 101) {
            view = inflater.inflate(R.layout.item_splash_ad_guide, null);
            ImageView bg = view.findViewById(R.id.item_bg);
            bg.setBackgroundResource(item.getBgId());

            AdItem adItem = item.getAdItem();
            RelativeLayout adGroup = view.findViewById(R.id.item_ad_group);
            // Without an ad item, the panel is hidden with INVISIBLE, which keeps its space, and
            // no ad report is sent.
            if (adItem != null) {
                adGroup.setVisibility(View.VISIBLE);
                ImageView adImage = view.findViewById(R.id.item_ad_element);
                Glide.with(context)
                        .load(adItem.getImageUrl())
                        .into(adImage);

                TextView adTitle = view.findViewById(R.id.item_ad_description);
                // An empty title leaves whatever text the layout defines.
                if (!StringUtils.isEmpty(adItem.getTitle())) {
                    adTitle.setText(adItem.getTitle());
                }
                AppCompatCheckBox checkAd = view.findViewById(R.id.item_check_ad);
                checkAd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (listener != null) {
                            // The ad item is read again at tap time, and its click URL and package
                            // name are passed along with the new state.
                            listener.checkAd(isChecked, item.getAdItem().getClickUrl(), item.getAdItem().getPackageName());
                        }
                    }
                });
                // Reports the checkbox's starting state right away, so the listener does not have
                // to wait for a tap.
                if (listener != null) {
                    listener.checkAd(checkAd.isChecked(), item.getAdItem().getClickUrl(), item.getAdItem().getPackageName());
                }
            } else {
                adGroup.setVisibility(View.INVISIBLE);
            }
            // The agreement checkbox is wired on every type-101 page, whether or not an ad is
            // shown.
            AppCompatCheckBox checkDeal = view.findViewById(R.id.item_check_deal);
            checkDeal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.checkDeal(isChecked);
                    }
                }
            });
            if (listener != null) {
                listener.checkDeal(checkDeal.isChecked());
            }
            TextView serviceTitle = view.findViewById(R.id.item_service_title);
            // setFlags replaces the paint's flags with only the underline flag.
            serviceTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            serviceTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both links open PrivacyDetailsActivity and choose the document through the
                    // fileName extra: service here, privacy below.
                    Intent intent = new Intent(context, PrivacyDetailsActivity.class);
                    intent.putExtra("fileName", "service");
                    context.startActivity(intent);
                }
            });
            TextView privacyTitle = view.findViewById(R.id.item_privacy_title);
            privacyTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            privacyTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PrivacyDetailsActivity.class);
                    intent.putExtra("fileName", "privacy");
                    context.startActivity(intent);
                }
            });
        }

        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setItems(List<GuideItem> items) {
        if (items == null) {
            return;
        }
        // The list is kept by reference, and a null list is ignored.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(SplashAdGuideListener listener) {
        this.listener = listener;
    }

    private int[] getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    private int getCardHeight() {
        // Card sizes come from the screen width only: a 1080 px screen gives 756 for the height
        // and 1166 for the width.
        return (int) (getScreenSize()[0] * 0.7F);
    }

    private int getCardWidth() {
        return (int) (getScreenSize()[0] * 1.08F);
    }
}
