// Stands in for Play services' ResolveAccountResponse; type only.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public abstract class ResolveAccountResponse implements Parcelable {
}
