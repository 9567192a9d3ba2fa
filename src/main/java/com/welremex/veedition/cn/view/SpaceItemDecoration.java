/*
 * Adds RecyclerView item gaps derived from the screen width, assuming each item takes widthRatio
 * of it. The leftover width becomes itemSpacing once, in the constructor, so changing the fields
 * later does not recompute it. Vertical layouts pad both sides, horizontal layouts widen the first
 * spanCount items' left gap, and every item gets edgeSpacing above and below.
 */
package com.welremex.veedition.cn.view;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.commons.http.ContextHolder;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * widthRatio 宽度占屏幕宽度的比例
     */
    public float widthRatio;

    public int spanCount;

    /**
     * 是否垂直排列
     */
    public boolean isVertical;

    public int edgeSpacing;

    /**
     * 根据屏幕宽度动态计算item之间的间距
     */
    public int itemSpacing;

    public SpaceItemDecoration(float widthRatio, int edgeSpacing, int spanCount, boolean isVertical) {
        this.widthRatio = widthRatio;
        this.spanCount = spanCount;
        this.isVertical = isVertical;
        this.edgeSpacing = edgeSpacing;

        computeSpacing();
    }

    private float getScaledWidth() {
        return getScreenSize()[0] * widthRatio;
    }

    private int[] getScreenSize() {
        DisplayMetrics dm = ContextHolder.get().getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * (屏幕宽度 - （1项的宽度 * 项数）) / (2 * 项数)
     */
    private void computeSpacing() {
        float screenWidth = getScreenSize()[0];
        // E.g. screen 1080, ratio 0.3, spanCount 3: (1080 - 972) / 6 = 18. The result is negative
        // when widthRatio * spanCount exceeds 1.
        itemSpacing = (int) ((screenWidth - getScaledWidth() * spanCount) / (2f * spanCount));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (isVertical) {
            outRect.left = itemSpacing;
            outRect.right = itemSpacing;
        } else {
            // 前 spanCount 项左侧为 spanCount 倍间距、右侧为1倍间距，其余项只在右侧填充 spanCount 倍间距
            int pos = parent.getChildAdapterPosition(view);
            if (pos < spanCount) {
                outRect.left = itemSpacing * spanCount;
                outRect.right = itemSpacing;
            } else {
                outRect.right = itemSpacing * spanCount;
            }
        }
        outRect.top = edgeSpacing;
        outRect.bottom = edgeSpacing;
    }


}
