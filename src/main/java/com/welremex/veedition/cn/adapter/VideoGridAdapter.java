/*
 * Backs a grid of video entries. getView inflates or reuses an item view and caches its child
 * views in a ViewHolder tagged on that view. update then fills the holder with the creation time,
 * the duration and a Glide-loaded frame taken one second into the video. A shared list of file
 * paths records which items are marked, and the marker is shown only while mode equals
 * DELETE_MODE. Neither addItemDelete nor setMode redraws the grid, so callers need
 * notifyDataSetChanged afterwards; cleanDeleteCollection and setItems redraw on their own.
 */
package com.welremex.veedition.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.fm.commons.util.StringUtils;
import com.huawei.hms.videoeditor.ui.support.DurationText;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.domain.VideoGridItem;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoGridAdapter extends BaseAdapter {
	/**
	 * Mode values are only compared, in isMode and update; the constructor starts the adapter in
	 * NORMAL_MODE.
	 */
	public static final int NORMAL_MODE = 102;

	public static final int DELETE_MODE = 101;
	public Context context;

	/**
	 * Stays null until setItems receives a non-null list; getCount and getItem treat null as an
	 * empty grid.
	 */
	public List<VideoGridItem> items;

	public RequestOptions options;

	public LayoutInflater layoutInflater;

	/**
	 * One formatter and one Date are reused for every row instead of being allocated per bind.
	 * SimpleDateFormat is not thread-safe, so update must stay on the UI thread where getView
	 * runs.
	 */
	public SimpleDateFormat dateFormat;

	public Date date;

	public int mode;

	// multi select collection
	public List<String> deleteCollections;


	public VideoGridAdapter(Context context) {
		this.context = context;
		// CopyOnWriteArrayList iterates a snapshot, so addItemDelete can remove from the list
		// inside its for-each loop without a ConcurrentModificationException.
		deleteCollections = new CopyOnWriteArrayList();
		layoutInflater = LayoutInflater.from(context);
		dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		date = new Date();
		initFrameOption();
		setMode(NORMAL_MODE);
	}

	public class ViewHolder {
		public ImageView thumbnailView;
		public TextView timeView;
		public TextView durationView;
		// delete tag
		public View deleteSelectedView;

		public View placeholderView;
	}

	private void initFrameOption() {
		// 1 * 1000000 microseconds is one second. The thumbnail signature in update hardcodes the
		// same value as "_1000000", so changing one means changing both.
		long frameTimeMicros = 1 * 1000000;
		options = RequestOptions.frameOf(frameTimeMicros);
		// OPTION_CLOSEST asks the retriever for the frame nearest that time rather than the
		// nearest sync frame.
		options.set(VideoDecoder.FRAME_OPTION,
				MediaMetadataRetriever.OPTION_CLOSEST);
		// The transformation returns the decoded frame as it is, so no scaling or cropping is
		// applied.
		options.transform(new BitmapTransformation() {
			@Override
			public Bitmap transform(@NonNull BitmapPool pool,
									@NonNull Bitmap source,
									int outWidth,
									int outHeight) {
				return source;
			}

			@Override
			public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

			}
		});
	}

	private void update(View view, int position) {
		VideoGridItem item = items.get(position);
		// Reads the holder with the same tag key that getView uses when it stores it.
		ViewHolder viewHolder = (ViewHolder) view.getTag(R.string.app_name);
		// createTime is applied as epoch milliseconds and printed as year.month.day hour:minute in
		// the device's time zone.
		date.setTime(item.getCreateTime());
		viewHolder.timeView.setText(dateFormat.format(date));
		// The duration is narrowed to int before formatting, so values above Integer.MAX_VALUE
		// wrap around.
		viewHolder.durationView.setText(DurationText.format((int) item.getDuration()));
		// The cache key combines the path and the frame time, so each file maps to one cached
		// frame. RESOURCE stores the decoded bitmap on disk rather than the source video.
		Glide.with(context).asBitmap().load(item.getFilePath())
				.signature(new ObjectKey(item.getFilePath() + "_1000000"))
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.placeholder(R.drawable.bg_loading_img)
				.apply(options)
				.into(viewHolder.thumbnailView);

		// The marker is shown only when the adapter is in DELETE_MODE and this item's path is in
		// deleteCollections. In every other case it is set to INVISIBLE, which also clears the
		// VISIBLE state a recycled view may carry from its previous row while keeping the marker's
		// layout space.
		for (String path : deleteCollections) {
			boolean isDelete = mode == DELETE_MODE;
			boolean isSelect = path.equals(item.getFilePath());
			if (isDelete && isSelect) {
				viewHolder.deleteSelectedView.setVisibility(View.VISIBLE);
				return;
			}
		}
		viewHolder.deleteSelectedView.setVisibility(View.INVISIBLE);
	}

	/**
	 * get delete collections
	 */
	public List<String> getDeleteCollections() {
		return deleteCollections;
	}

	/**
	 * add item to or remove item from delete collection
	 *
	 * @param videoPath videoPath
	 */
	public void addItemDelete(String videoPath) {
		// Works as a toggle. With ["a"] in the list, passing "a" removes it and passing "b"
		// appends it. When the list has any entry, an empty path goes to the removal branch and
		// returns; when the list is empty, the path is appended.
		for (String path : deleteCollections) {
			if (StringUtils.isEmpty(videoPath) || videoPath.equals(path)) {
				deleteCollections.remove(videoPath);
				return;
			}
		}
		deleteCollections.add(videoPath);
	}

	/**
	 * Clearing the marks and then redrawing returns every visible marker to INVISIBLE.
	 */
	public void cleanDeleteCollection() {
		deleteCollections.clear();
		notifyDataSetChanged();
	}

	/**
	 * setMode
	 *
	 * @param mode mode
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean isMode(int mode) {
		return this.mode == mode;
	}

	public void setItems(List<VideoGridItem> items) {
		// A null list is ignored, and the previous items stay on screen.
		if (items == null) {
			return;
		}
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		} else {
			return items.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (items == null) {
			return null;
		} else {
			return items.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever setItems reorders the list.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Only a newly inflated view gets a ViewHolder; reused views already carry one under the
		// R.string.app_name key.
		if (view == null) {
			view = layoutInflater.inflate(R.layout.item_video_grid, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.thumbnailView = view.findViewById(R.id.grid_item_img);
			viewHolder.timeView = view.findViewById(R.id.grid_item_time);
			viewHolder.durationView = view.findViewById(R.id.grid_item_duration);
			viewHolder.deleteSelectedView = view.findViewById(R.id.delete_selected);
			view.setTag(R.string.app_name, viewHolder);
		}
		update(view, position);
		return view;
	}
}
