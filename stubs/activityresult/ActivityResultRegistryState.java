// Stands in for androidx.activity's ActivityResultRegistry internals: request codes to keys,
// callbacks, launched keys, parsed and pending results.
package activityresult;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The callback gets the raw ActivityResult here, while androidx.activity first passes resultCode
 * and data through the contract's parseResult.
 */
public class ActivityResultRegistryState {
    public final Map<Integer, String> rcToKey = new HashMap<>();
    public final Map<String, CallbackAndContract> keyToCallback = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
    public final Map<String, Object> pendingResults = new HashMap<>();

    /** Delivers a result to the callback of the request code's key, or keeps it pending. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        ActivityResult result = new ActivityResult(resultCode, data);
        CallbackAndContract entry = keyToCallback.get(key);
        if (entry != null && entry.callback != null && launchedKeys.remove(key)) {
            entry.callback.onActivityResult(result);
        } else {
            parsedPendingResults.remove(key);
            pendingResults.put(key, result);
        }
        return true;
    }
}
