// Stands in for Play services' AbstractSafeParcelable (obfuscated G3.a_2).
package G3;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
