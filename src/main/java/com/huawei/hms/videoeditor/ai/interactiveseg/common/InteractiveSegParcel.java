package com.huawei.hms.videoeditor.ai.interactiveseg.common;

import android.os.Parcel;
import android.os.Parcelable;

public class InteractiveSegParcel implements Parcelable {
    public byte[] mask;

    public int resultCode;

    public InteractiveSegParcel(byte[] mask, int resultCode) {
        this.mask = mask;
        this.resultCode = resultCode;
    }

    protected InteractiveSegParcel(Parcel in) {
        mask = in.createByteArray();
        resultCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(mask);
        dest.writeInt(resultCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InteractiveSegParcel> CREATOR = new Creator<InteractiveSegParcel>() {
        @Override
        public InteractiveSegParcel createFromParcel(Parcel in) {
            return new InteractiveSegParcel(in);
        }

        @Override
        public InteractiveSegParcel[] newArray(int size) {
            return new InteractiveSegParcel[size];
        }
    };
}
