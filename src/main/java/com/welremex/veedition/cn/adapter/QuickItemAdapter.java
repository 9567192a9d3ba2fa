/*
 * Binds quick-function entries into a RecyclerView, each with an icon, a name and a marker for new
 * entries. Every item is forced to a fifth of the screen width.
 */
package com.welremex.veedition.cn.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.domain.QuickItem;

public class QuickItemAdapter extends BaseQuickAdapter<QuickItem, BaseViewHolder> {

    /**
     * 上下文对象
     */
    public Context context;

    public QuickItemAdapter(Context context) {
        super(R.layout.item_quick_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, QuickItem item) {
        helper.setBackgroundRes(R.id.item_icon, item.getResId());
        helper.setText(R.id.item_text, item.getFunctionName());
        LinearLayout layout = helper.getView(R.id.item_root);
        // The root must be the item view itself, because its params are cast to
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // 20% of the screen width: a 1080 px screen gives 216 px per item, so five items span the
        // screen.
        layoutParams.width = getItemWidth();
        layout.setLayoutParams(layoutParams);
        helper.setVisible(R.id.item_add_new, item.isAddNew());
    }

    public void setAddNew(int position, boolean addNew) {
        QuickItem item = getItem(position);
        // getItem returns null for positions outside the data, and those positions are ignored.
        if (item == null) {
            return;
        }
        item.setAddNew(addNew);
        // Only the changed row is rebound.
        notifyItemChanged(position);
    }

    private int getItemWidth() {
        return (int) (getScreenSize()[0] * 0.2F);
    }

    private int[] getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
