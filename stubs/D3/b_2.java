// Stands in for Play services' ConnectionResult (obfuscated D3.b_2); type only.
package D3;

import android.os.Parcelable;

public abstract class b_2 implements Parcelable {
}
