/*
 * A FrameLayout built from a Context alone, whose image scale type and media content setters
 * accept values and store nothing.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public final class AdContainerView extends FrameLayout
{
    public AdContainerView(Context context)
    {
        super(context);
    }

    public final void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    public final void setMediaContent(MediaContent mediaContent) {
    }
}
