// Stands in for androidx.activity's ActivityResultRegistry internals (obfuscated d.f_2): request
// codes to keys (a), callbacks (e), launched keys (d), parsed (g) and pending (f) results.
package d;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import f.e_2;

public class f_2 {
    public final Map<Integer, String> a = new HashMap<>();
    public final Map<String, e_2> e = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final Map<String, Object> g = new HashMap<>();
    public final Map<String, Object> f = new HashMap<>();

    /** Delivers a result to the callback of the request code's key, or keeps it pending. */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        ActivityResult result = new ActivityResult(resultCode, data);
        e_2 entry = e.get(key);
        if (entry != null && entry.a != null && d.remove(key)) {
            entry.a.onActivityResult(result);
        } else {
            g.remove(key);
            f.put(key, result);
        }
        return true;
    }
}
