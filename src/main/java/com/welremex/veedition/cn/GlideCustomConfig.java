/*
 * Glide module that sets global image-loading options. applyOptions logs whether the device
 * reports low memory and makes RGB_565 the default decode format for requests. registerComponents
 * adds nothing beyond the base class, and manifest scanning for legacy modules is turned off.
 */
package com.welremex.veedition.cn;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.request.RequestOptions;
import org.slf4j.LoggerFactory;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

import org.slf4j.Logger;

@GlideModule
public class GlideCustomConfig extends AppGlideModule {
    public Logger logger = LoggerFactory.getLogger(GlideCustomConfig.class);

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != activityManager) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            logger.info("memoryInfo : " + memoryInfo.lowMemory);
        }

        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000x1000 bitmap takes
        // about 2 MB instead of 4 MB, at the cost of colour depth.
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565));

        logger.info("glide config has been set");
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false skips looking up GlideModule entries declared in the manifest.
        return false;
    }
}
