// Stand-in for com.theartofdev.edmodo.cropper.CropImage.ActivityResult (library not served): the crop screen's result.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    private CropImage() {
    }

    public static final class ActivityResult implements Parcelable {
        // file:// uri of the cropped picture, null when cropping failed
        public final Uri uri;

        public ActivityResult(Uri uri) {
            this.uri = uri;
        }

        private ActivityResult(Parcel in) {
            uri = in.readParcelable(Uri.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
