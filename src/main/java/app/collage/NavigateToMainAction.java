/*
 * Zero-argument Kotlin lambda, exposed as a Provider, that leaves the final screen for the main
 * one: get starts MainActivity from FinalActivity, finishes FinalActivity and returns Unit.
 */
package app.collage;

import android.content.Intent;

import com.mitarel.photomackup.imagegenerator.activity.FinalActivity;
import com.mitarel.photomackup.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import app.callback.Provider;

public final class NavigateToMainAction extends Lambda implements Provider {
    public final int actionType;
    public final FinalActivity activity;

    public NavigateToMainAction(FinalActivity activity, int actionType) {
        // Arity 0 matches get, which takes no arguments.
        super(0);
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override // app.callback.Provider
    public final Object get() {
        // Every actionType value, whether 0, 1 or any other, starts MainActivity and then finishes
        // FinalActivity, so the outcome doesn't depend on the type.
        switch (this.actionType) {
            case 0:
                FinalActivity finalActivity = this.activity;
                finalActivity.startActivity(new Intent(finalActivity, MainActivity.class));
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                FinalActivity finalActivity2 = this.activity;
                finalActivity2.startActivity(new Intent(finalActivity2, MainActivity.class));
                this.activity.finish();
                return Unit.INSTANCE;
            default:
                FinalActivity finalActivity3 = this.activity;
                finalActivity3.startActivity(new Intent(finalActivity3, MainActivity.class));
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
