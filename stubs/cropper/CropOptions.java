// Stand-in for com.theartofdev.edmodo.cropper.CropImageOptions (library not served): options the crop screen reads.
package cropper;

import android.os.Parcel;
import android.os.Parcelable;

public final class CropOptions implements Parcelable {
    public Guidelines guidelines = Guidelines.ON_TOUCH;

    public CropOptions() {
    }

    private CropOptions(Parcel in) {
        guidelines = Guidelines.values()[in.readInt()];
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

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
