// Stand-in for com.theartofdev.edmodo.cropper.CropImageOptions (library not served): options the crop screen reads.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public final class CropImageOptions implements Parcelable {
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

    public CropImageOptions() {
    }

    private CropImageOptions(Parcel in) {
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
    }

    public void validate() {
        if (guidelines == null) {
            throw new IllegalArgumentException("Cannot set guidelines to null");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
