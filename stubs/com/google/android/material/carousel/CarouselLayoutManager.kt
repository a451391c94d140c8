// Stands in for Material's CarouselLayoutManager (not in Material 1.4.0); refreshKeylineState() lays the carousel out again.
package com.google.android.material.carousel

import androidx.recyclerview.widget.RecyclerView

class CarouselLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    fun refreshKeylineState() {
        requestLayout()
    }
}
