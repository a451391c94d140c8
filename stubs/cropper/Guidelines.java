// Stand-in for com.theartofdev.edmodo.cropper.CropImageView.Guidelines (library not served): when the crop grid shows.
package cropper;

public enum Guidelines {
    OFF,
    ON_TOUCH,
    ON
}
