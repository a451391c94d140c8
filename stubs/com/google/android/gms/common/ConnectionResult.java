// Stands in for Play services' ConnectionResult; type only.
package com.google.android.gms.common;

import android.os.Parcelable;

public abstract class ConnectionResult implements Parcelable {
}
