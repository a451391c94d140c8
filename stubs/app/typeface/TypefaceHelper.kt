// Stands in for androidx.core TypefaceCompat's internal implementation holder.
package app.typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

object TypefaceHelper {
    @JvmField val impl = Impl()

    class Impl {
        fun createFromFonts(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
            TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }
}
