/*
 * Click handler for the final screen that, for either clickType, asks FinalActivity.attachHandler
 * to run a NavigateToMainAction.
 */
package app.collage;

import android.view.View;

import com.mitarel.photomackup.imagegenerator.activity.FinalActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both click types pass a NavigateToMainAction to attachHandler: type 1 for clickType 0, and type
 * 2 for any other value.
 */
public final class FinalClickListener implements View.OnClickListener {
    public final int clickType;
    public final FinalActivity activity;

    public FinalClickListener(FinalActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FinalActivity finalActivity = this.activity;
        switch (this.clickType) {
            case 0:
                // Kotlin's check throws a NullPointerException naming this$0 if the activity is
                // null, before attachHandler is reached.
                Intrinsics.checkNotNullParameter(finalActivity, "this$0");
                finalActivity.attachHandler(new NavigateToMainAction(finalActivity, 1));
                return;
            default:
                Intrinsics.checkNotNullParameter(finalActivity, "this$0");
                finalActivity.attachHandler(new NavigateToMainAction(finalActivity, 2));
                return;
        }
    }
}
