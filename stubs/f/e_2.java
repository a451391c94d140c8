// Stands in for androidx.activity ActivityResultRegistry's CallbackAndContract (obfuscated f.e_2).
package f;

import androidx.activity.result.ActivityResultCallback;

public final class e_2 {
    public ActivityResultCallback a;

    public e_2(ActivityResultCallback callback) {
        this.a = callback;
    }
}
