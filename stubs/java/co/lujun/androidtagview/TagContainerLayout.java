// Stand-in for androidtagview's TagContainerLayout (not served by any registry): lays out its tag views in rows that wrap.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagContainerLayout extends ViewGroup {
    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tags are measured and placed edge to edge from the top-left corner, with padding ignored;
     * the library's TagContainerLayout starts inside its padding and leaves horizontal and
     * vertical gaps between tags.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, rowHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            if (tag.getVisibility() == GONE) {
                continue;
            }
            measureChild(tag, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + tag.getMeasuredWidth() > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += tag.getMeasuredWidth();
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, tag.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            if (tag.getVisibility() == GONE) {
                continue;
            }
            if (x > 0 && x + tag.getMeasuredWidth() > r - l) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            tag.layout(x, y, x + tag.getMeasuredWidth(), y + tag.getMeasuredHeight());
            x += tag.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, tag.getMeasuredHeight());
        }
    }
}
