// Stands in for Play services' ResolveAccountResponse (obfuscated F3.t_2); type only.
package F3;

import android.os.Parcelable;

public abstract class t_2 implements Parcelable {
}
