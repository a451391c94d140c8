// Stands in for Material's SideSheetBehavior StateSettlingTracker (obfuscated
// com.google.android.gms.common.api.internal.j): pending flag c, behavior b, target state d.
package com.google.android.gms.common.api.internal

class j(@JvmField var b: Any?) {
    @JvmField var c = false
    @JvmField var d = 0

    fun a(state: Int) {
        d = state
        c = true
    }
}
