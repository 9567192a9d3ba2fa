/*
 * Draft-list adapter that inflates rows from a caller-supplied layout resource when one is given
 * and otherwise defers to HomeRecordAdapter's own row creation.
 */
package com.huawei.hms.videoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.videoeditor.sdk.HVEProject;

import java.util.List;

public class DraftAdapter  extends HomeRecordAdapter {

    public int layoutResId;

    public DraftAdapter(Context context, List<HVEProject> list) {
        this(context, list, -1);
    }

    public DraftAdapter(Context context, List<HVEProject> list, int layoutResId) {
        super(context, list);
        this.layoutResId = layoutResId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 marks that no custom layout was supplied. A custom row is inflated without attaching
        // it to the parent, which RecyclerView does itself, and is wrapped in the inherited
        // ViewHolder.
        if (layoutResId == -1) {
            return  super.onCreateViewHolder(parent, viewType);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            return new ViewHolder(itemView);
        }
    }
}
