package com.huawei.hms.videoeditor.ai.interactiveseg.common;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class InteractiveSegFrameParcel implements Parcelable {
    public Bitmap bitmap;

    public byte[] mask;

    public byte[] byteBuffer;

    public int width;

    public int height;

    public InteractiveSegFrameParcel() {
    }

    protected InteractiveSegFrameParcel(Parcel in) {
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        mask = in.createByteArray();
        byteBuffer = in.createByteArray();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
        dest.writeByteArray(mask);
        dest.writeByteArray(byteBuffer);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InteractiveSegFrameParcel> CREATOR = new Creator<InteractiveSegFrameParcel>() {
        @Override
        public InteractiveSegFrameParcel createFromParcel(Parcel in) {
            return new InteractiveSegFrameParcel(in);
        }

        @Override
        public InteractiveSegFrameParcel[] newArray(int size) {
            return new InteractiveSegFrameParcel[size];
        }
    };
}
