// Stands in for Material's SideSheetBehavior (not in Material 1.4.0) with its internal members:
// drag helper i, state h, setStateInternal r().
package com.google.android.material.sidesheet

import android.view.View

class SideSheetBehavior<V : View> {
    @JvmField var i: Settler? = null
    @JvmField var h = 0

    fun r(state: Int) {
        h = state
    }

    interface Settler {
        fun keepSettling(): Boolean
    }
}
