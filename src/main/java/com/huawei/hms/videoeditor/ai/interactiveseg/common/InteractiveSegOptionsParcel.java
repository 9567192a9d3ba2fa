package com.huawei.hms.videoeditor.ai.interactiveseg.common;

import android.os.Parcel;
import android.os.Parcelable;

public class InteractiveSegOptionsParcel implements Parcelable {
    public String folderPath;

    public InteractiveSegOptionsParcel(String folderPath) {
        this.folderPath = folderPath;
    }

    protected InteractiveSegOptionsParcel(Parcel in) {
        folderPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InteractiveSegOptionsParcel> CREATOR = new Creator<InteractiveSegOptionsParcel>() {
        @Override
        public InteractiveSegOptionsParcel createFromParcel(Parcel in) {
            return new InteractiveSegOptionsParcel(in);
        }

        @Override
        public InteractiveSegOptionsParcel[] newArray(int size) {
            return new InteractiveSegOptionsParcel[size];
        }
    };
}
