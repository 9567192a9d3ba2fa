/*
 * Binds video editing templates into cards that show a rounded preview image and a title. The
 * constructor maps each item to a view type taken from the item itself and registers a layout only
 * for type 100. convert binds only that type: it reads the template info, sizes the preview from
 * the template's width*height aspect ratio string, and wires clicks for the image and the make
 * button. Every preview request shares one RequestOptions, and its cache signature is built from a
 * date captured once, at construction.
 */
package com.welremex.veedition.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.template.HVETemplateInfo;
import com.huawei.hms.videoeditor.ui.common.utils.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.RequestBuilder;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.domain.AETTItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AETTAdapter extends BaseQuickAdapter<AETTItem, BaseViewHolder> {

    /**
     * 上下文对象
     */
    public Context context;

    /**
     * 图片加载参数
     */
    public RequestOptions requestOptions;

    /**
     * 日期格式
     */
    public SimpleDateFormat dateFormat;

    /**
     * 时间对象
     */
    public Date date;

    /**
     * Card width in pixels, set once in the constructor as half of the screen width after 40 dp is
     * taken off. For example, on a 1080 px screen where 40 dp is 120 px, it is (1080 - 120) / 2 =
     * 480.
     */
    public int itemWidth;

    /**
     * 图片信息
     */
    public Map<String, ImageSize> sizeCache;

    public AETTAdapter(Context context) {
        super(null);
        this.context = context;
        // The type comes from each item, so only items whose type is 100 match the registered
        // layout. convert leaves every other type unbound.
        setMultiTypeDelegate(new MultiTypeDelegate<AETTItem>() {

            @Override
            public int getItemType(AETTItem entity) {
                return entity.getType();
            }
        });
        this.getMultiTypeDelegate().registerItemType(100, R.layout.item_ae_mode_layout_3);
        // Center-crop runs before the 20 px corners are rounded, so the corners are cut from the
        // already cropped image.
        requestOptions = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(20)));
        dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // The date is read only here, so the yyyyMMdd signature in loadPreview stays fixed for
        // this adapter's whole life. A new adapter created on a later day produces a new cache key
        // and reloads the previews.
        date = new Date();
        sizeCache = new HashMap<>();
        itemWidth = (SizeUtils.screenWidth(context) - SizeUtils.dp2Px(context, 40.0F)) / 2;
    }

    @Override
    public void convert(BaseViewHolder helper, AETTItem item) {
        if (helper.getItemViewType() == 100) {
            bindItem(helper, item);
        }
    }

    private void bindItem(BaseViewHolder holder, AETTItem item) {
        HVETemplateInfo aeInfo = item.getAeInfo();
        // An item without template info leaves the recycled view showing whatever it was bound to
        // before.
        if (aeInfo == null) {
            return;
        }
        loadPreview(holder.getView(R.id.imageView), aeInfo);
        holder.setText(R.id.tvTitle, aeInfo.getName());
        // Taps on the preview and on the make button go to the adapter's child click listener,
        // which the host sets.
        holder.addOnClickListener(R.id.imageView);
        holder.addOnClickListener(R.id.btn_make);
    }

    private void loadImageSize(ImageFilterView view, String url) {
        ImageSize imageSize = sizeCache.get(url);
        if (imageSize == null) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            ImageSize imageSize = new ImageSize();
                            imageSize.width = width;
                            imageSize.height = height;
                            sizeCache.put(url, imageSize);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    private void loadPreview(ImageFilterView view, HVETemplateInfo aeInfo) {
        // Height stays 0 when the template has no aspect ratio, or when the ratio does not split
        // into exactly two parts.
        int height = 0;
        try {
            if (!TextUtils.isEmpty(aeInfo.getAspectRatio())) {
                // The ratio is written as width*height. The star is escaped because split takes a
                // regular expression.
                String[] aspectRatio = aeInfo.getAspectRatio().split("\\*");
                if (aspectRatio.length != 2) {
                    SmartLog.e(TAG, "aspectRatio value Illegal");
                } else {
                    String width = aspectRatio[0];
                    String srcHeight = aspectRatio[1];
                    int widthCanvas = Integer.parseInt(width.trim());
                    int heightCanvas = Integer.parseInt(srcHeight.trim());
                    // Integer math multiplies before it divides. With itemWidth 480 and a ratio of
                    // 9*16, the height is 480 * 16 / 9 = 853.
                    height = itemWidth * heightCanvas / widthCanvas;
                    SmartLog.i(TAG, "width:" + widthCanvas + "<=>" + itemWidth);
                    SmartLog.i(TAG, "height:" + heightCanvas + "<=>" + height);
                }
            }
        } catch (RuntimeException e) {
            // Non-numeric parts (NumberFormatException) and a zero width (ArithmeticException)
            // both end up here and fall back to a square card.
            height = itemWidth;
            SmartLog.e(TAG, "size is Invalid params");
        }

        // Glide scales the preview to the computed card size. The same drawable fills both the
        // placeholder and the error slot.
        RequestBuilder<Drawable> requestBuilder = Glide.with(
                context).load(aeInfo.getPreviewUrl())
                .override(itemWidth, height)
                .placeholder(R.drawable.color_20_100_8_bg)
                .error(R.drawable.color_20_100_8_bg);
        // RESOURCE stores the transformed, resized image on disk. The date-based signature ties
        // those entries to the day the adapter was created.
        requestBuilder
                .apply(requestOptions)
                .signature(new ObjectKey("veedition_aett_adapter_" + dateFormat.format(date)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(view);
    }

    /**
     * Pixel width and height of a decoded bitmap, stored per URL in sizeCache.
     */
    public class ImageSize{
        public int width;
        public int height;
    }
}
