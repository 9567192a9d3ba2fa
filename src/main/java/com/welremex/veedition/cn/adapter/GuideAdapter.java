/*
 * Serves a fixed sequence of five full-page guide images to a ViewPager, one page per drawable.
 * Each drawable is set as the background of a freshly inflated item view. The pager creates and
 * removes pages on demand, and each page view is its own key.
 */
package com.welremex.veedition.cn.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welremex.veedition.cn.R;

public class GuideAdapter extends PagerAdapter {

    /**
     * 上下文对象
     */
    public Context context;

    /**
     * 渲染工具
     */
    public LayoutInflater inflater;

    /**
     * 引导图片
     */
    public final int[] guideImages = {
            R.drawable.bg_guide_function_1,
            R.drawable.bg_guide_function_2,
            R.drawable.bg_guide_function_3,
            R.drawable.bg_guide_function_4,
            R.drawable.bg_guide_contact
    };

    public GuideAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the array length, so adding a drawable to guideImages adds a
        // page.
        return guideImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_guide, null);
        ImageView bg = view.findViewById(R.id.item_bg);
        // ViewPager asks only for positions below getCount, which keeps the index inside the
        // array.
        bg.setBackgroundResource(guideImages[position]);
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private int[] getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    private int getNarrowSize() {
        // 79% of the screen width: a 1080 px screen gives 853.
        return (int) (getScreenSize()[0] * 0.79F);
    }

    private int getWideSize() {
        // 138% of the screen width: a 1080 px screen gives 1490.
        return (int) (getScreenSize()[0] * 1.38F);
    }
}
