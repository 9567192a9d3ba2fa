package com.huawei.hms.videoeditor.ui.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Ad-free state, got through BeanFactory. No ads while isAdsOff() || isAdFreeTimeRunning():
 * isAdsOff() while ads are off for the channel, isAdFreeTimeRunning() for five minutes after a
 * watched reward video (grantAdFreeTime()). The network time and the end of the ad-free time are
 * kept in a file of the app's data folder, which load() reads once storage access is granted.
 */
public class AdFreeState {
    public static final long AD_FREE_MILLIS = 5 * 60 * 1000;
    public static final String STATE_FILE = "ad_free.properties";

    public long netTime;
    public long adFreeUntil;
    public boolean adsOff;

    /**
     * The stored network time, 0 before any.
     */
    public long getNetTime() {
        return netTime;
    }

    public void setNetTime(String time) {
        netTime = Long.parseLong(time);
        save();
    }

    /**
     * Whether ads are off for the channel.
     */
    public void setAdsOff(boolean off) {
        adsOff = off;
    }

    /**
     * Reads the stored state, keeping the later of each stored and held time.
     */
    public void load() {
        File file = stateFile();
        if (file == null || !file.exists()) {
            return;
        }
        Properties state = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            state.load(in);
            netTime = Math.max(netTime, Long.parseLong(state.getProperty("netTime", "0")));
            adFreeUntil = Math.max(adFreeUntil, Long.parseLong(state.getProperty("adFreeUntil", "0")));
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the ad-free time granted by grantAdFreeTime() is still running.
     */
    public boolean isAdFreeTimeRunning() {
        return System.currentTimeMillis() < adFreeUntil;
    }

    public boolean isAdsOff() {
        return adsOff;
    }

    /**
     * Grants five minutes without ads, from now.
     */
    public void grantAdFreeTime() {
        adFreeUntil = System.currentTimeMillis() + AD_FREE_MILLIS;
        save();
    }

    /**
     * Without the data folder (storage not granted) the state lives in memory only.
     */
    public void save() {
        File file = stateFile();
        if (file == null) {
            return;
        }
        Properties state = new Properties();
        state.setProperty("netTime", String.valueOf(netTime));
        state.setProperty("adFreeUntil", String.valueOf(adFreeUntil));
        try (OutputStream out = new FileOutputStream(file)) {
            state.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File stateFile() {
        return AppConfig.dataDirectory == null ? null : new File(AppConfig.dataDirectory, STATE_FILE);
    }
}
