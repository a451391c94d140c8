// Stands in for Material's SideSheetBehavior (not in Material 1.4.0) with its internal members:
// drag helper, state, setStateInternal() and the StateSettlingTracker.
package com.google.android.material.sidesheet

import android.view.View

class SideSheetBehavior<V : View> {
    @JvmField var viewDragHelper: Settler? = null
    @JvmField var state = 0

    fun setStateInternal(state: Int) {
        this.state = state
    }

    interface Settler {
        fun keepSettling(): Boolean
    }

    class StateSettlingTracker(@JvmField var owner: Any?) {
        @JvmField var isContinueSettlingRunnablePosted = false
        @JvmField var targetState = 0

        fun continueSettlingToState(state: Int) {
            targetState = state
            isContinueSettlingRunnablePosted = true
        }
    }
}
