// Stand-in for Play Billing's Purchase (type only: the stand-in client never reports one).
package com.android.billingclient.api;

public class Purchase {
}
