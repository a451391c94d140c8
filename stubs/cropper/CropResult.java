// Stand-in for com.theartofdev.edmodo.cropper.CropImage.ActivityResult (library not served): the crop screen's result.
package cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropResult implements Parcelable {
    // file:// uri of the cropped picture, null when cropping failed
    public final Uri uri;

    public CropResult(Uri uri) {
        this.uri = uri;
    }

    private CropResult(Parcel in) {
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

    public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
        @Override
        public CropResult createFromParcel(Parcel in) {
            return new CropResult(in);
        }

        @Override
        public CropResult[] newArray(int size) {
            return new CropResult[size];
        }
    };
}
