// Stands in for androidx.activity ActivityResultRegistry's CallbackAndContract.
package activityresult;

import androidx.activity.result.ActivityResultCallback;

/**
 * Holds no contract, unlike androidx.activity's, which also keeps an ActivityResultContract.
 */
public final class CallbackAndContract {
    public ActivityResultCallback callback;

    public CallbackAndContract(ActivityResultCallback callback) {
        this.callback = callback;
    }
}
