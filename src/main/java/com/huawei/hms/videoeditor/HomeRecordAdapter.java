package com.huawei.hms.videoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hveditor.R;
import com.huawei.hms.videoeditor.sdk.HVEProject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists draft projects: name, last change time and an action button per row. A custom item
 * layout must hold the same three view ids.
 */
public class HomeRecordAdapter extends RecyclerView.Adapter<HomeRecordAdapter.ViewHolder> {

    public Context context;

    public List<HVEProject> list;

    public OnItemClickListener onItemClickListener;

    public HomeRecordAdapter(Context context, List<HVEProject> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_record, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HVEProject project = list.get(position);
        holder.nameText.setText(project.getName());
        holder.timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(project.getUpdateTime())));
        // The position is read at click time, as rows move when drafts are added or removed.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick();
            }
            return true;
        });
        holder.actionView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onActionClick(v, list.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public TextView timeText;

        public View actionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_draft_name);
            timeText = itemView.findViewById(R.id.tv_draft_time);
            actionView = itemView.findViewById(R.id.tv_draft_action);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick();

        void onSelectClick(List<HVEProject> projects, int selectCount);

        void onActionClick(View anchor, HVEProject hveProject, int position);
    }
}
