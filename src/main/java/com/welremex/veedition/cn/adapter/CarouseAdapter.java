/*
 * Feeds a ViewPager carousel in which every page is inflated from one layout per CarouselItem.
 * Feed-ad items show the overlay panel along with the close and ad buttons. VE_AD items load a
 * bundled drawable as the background and post an action event when tapped. Images are sized in two
 * passes: a first bitmap load reveals the aspect ratio, the view is resized to 85% of the screen
 * width at that ratio, and a second sized load draws the rounded image. The item list is shared
 * with the caller and changes through setItems and removeItem, and each change rebuilds every
 * page.
 */
package com.welremex.veedition.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.lujun.androidtagview.TagContainerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.fm.commons.event.ActionEvent;
import com.fm.commons.http.ContextHolder;
import com.fm.commons.impl.DebugLogger;
import com.fm.commons.util.ApkResources;
import com.fm.commons.util.StringUtils;
import rx.subscriptions.CompositeSubscription;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import org.slf4j.LoggerFactory;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.domain.CarouselItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;

public class CarouseAdapter extends PagerAdapter implements DebugLogger {

    /**
     * Used only by logInfo, which writes to it in debug builds.
     */
    public Logger logger = LoggerFactory.getLogger(CarouseAdapter.class);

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
    public List<CarouselItem> items;

    /**
     * 图片加载参数
     */
    public RequestOptions requestOptions;

    /**
     * Holds RxJava subscriptions, which are unsubscribed when the adapter is finalized.
     */
    public CompositeSubscription subscription;

    public CarouseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Every load that applies requestOptions rounds its corners by 20 px.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
        subscription = new CompositeSubscription();
    }

    /**
     * The object returned by instantiateItem is the page view itself, so it can be removed
     * directly.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public int getCount() {
        // Until setItems is called, the carousel has no pages.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged. A removed item's page therefore disappears and later pages shift
        // left.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CarouselItem item = items.get(position);
        // The view is inflated without a parent and attached to the container at the end of this
        // method.
        View view = inflater.inflate(R.layout.item_carouse, null);
        ImageView bg = view.findViewById(R.id.item_bg);

        ViewGroup adItem = view.findViewById(R.id.item_ad);
        ImageView btnClose = view.findViewById(R.id.item_close);
        TextView btnAdCreative = view.findViewById(R.id.btn_ad_creative);
        TextView btnAdRemove = view.findViewById(R.id.btn_ad_remove);
        TextView btnAdStop = view.findViewById(R.id.btn_ad_stop);
        ImageView logo = adItem.findViewById(R.id.tt_ad_logo);
        TagContainerLayout infoList = view.findViewById(R.id.ad_information_list);
        // Feed-ad items show the close button, the ad panel and the creative, remove and stop
        // buttons. Every other type hides them with INVISIBLE, which keeps their space in the
        // layout.
        int visibility = (item.getType() == CarouselItem.TTFEED_AD ? View.VISIBLE : View.INVISIBLE);
        btnClose.setVisibility(visibility);
        adItem.setVisibility(visibility);
        btnAdCreative.setVisibility(visibility);
        btnAdStop.setVisibility(visibility);
        btnAdRemove.setVisibility(visibility);
        // The close button removes this page's item from the shared list, which rebuilds all
        // pages.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(item);
            }
        });
        // Only VE_AD items get a background image and a tap handler. The two checks are separate
        // but test the same type.
        if (item.getType() == CarouselItem.VE_AD) {
            loadImageResource(bg, item.getResId());
        }
        if (item.getType() == CarouselItem.VE_AD) {
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is broadcast on the default EventBus, where any subscriber to
                    // ActionEvent handles it. The adapter holds no reference to a receiver.
                    EventBus.getDefault().post(new ActionEvent(1003));
                }
            });
        }

        ((ViewPager) container).addView(view, 0);
        // ViewPager later passes this same object to isViewFromObject and to destroyItem.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void logInfo(String msg) {
        // Logging depends on the debug flag of the app-wide context from ContextHolder, not on
        // this adapter's context.
        if (ApkResources.isDebug(ContextHolder.get())) {
            logger.info(msg);
        }
    }

    public void setItems(List<CarouselItem> items) {
        // A null list is ignored, and the previous items, if any, stay.
        if (items == null) {
            return;
        }
        // The list is kept by reference, so removeItem also changes the caller's list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeItem(CarouselItem item) {
        if (item == null) {
            return;
        }
        // An unset or empty list is left alone, and no refresh happens.
        if (items == null || items.size() <= 0) {
            return;
        }
        if (items.contains(item)) {
            items.remove(item);
        }
        // The refresh runs even when the item was not in the list.
        notifyDataSetChanged();
    }

    /**
     * The first pass loads the full bitmap only to read its size, then hands off to
     * loadImageUrlSized to draw it at the fitted size.
     */
    public void loadImage(ImageView imageView, String url) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int itemWidth = getItemWidth();
                        // Height keeps the bitmap's aspect ratio at the fixed width. For a 918 px
                        // width and a 1600x900 bitmap, 918 / 1.777 gives 516 once the cast
                        // truncates.
                        int itemHeight = (int) (getItemWidth() / ((float) resource.getWidth() / (float) resource.getHeight()));
                        // The image view must sit in a RelativeLayout, because its layout params
                        // are cast to that type.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = itemWidth;
                        layoutParams.height = itemHeight;
                        imageView.setLayoutParams(layoutParams);
                        // The second pass draws the image at exactly the new size.
                        loadImageUrlSized(imageView, url, itemWidth, itemHeight);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Uses the same two-pass sizing as loadImage, but for a drawable resource. This first load
     * applies no rounding because it only reads the dimensions.
     */
    public void loadImageResource(ImageView imageView, int resId) {
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int itemWidth = getItemWidth();
                        int itemHeight = (int) (getItemWidth() / ((float) resource.getWidth() / (float) resource.getHeight()));
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = itemWidth;
                        layoutParams.height = itemHeight;
                        imageView.setLayoutParams(layoutParams);
                        loadImageSized(imageView, resId, itemWidth, itemHeight);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * RESOURCE disk caching stores the resized, rounded result for this resource.
     */
    public void loadImageSized(ImageView imageView, int resId, int itemWidth, int itemHeight) {
        Glide.with(context)
                .load(resId)
                .override(itemWidth, itemHeight)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * The URL itself is the cache signature. Skipping the memory cache means each call reads from
     * the disk cache or the network again.
     */
    public void loadImageUrlSized(ImageView imageView, String url, int itemWidth, int itemHeight) {
        Glide.with(context)
                .load(url)
                .override(itemWidth, itemHeight)
                .signature(new ObjectKey(url))
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(imageView);
    }

    private int getItemWidth() {
        // 85% of the screen width in pixels, for example 1080 * 0.85 = 918.
        return (int) (getScreenSize()[0] * 0.85F);
    }

    private int[] getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Empty values are dropped, so only filled fields become key:value lines.
     */
    private void appendEntry(ArrayList<String> list, String key, String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        list.add(key + ":" + value);
    }
}
