// Stands in for emoji2's FontRequestEmojiCompatConfig loader internals:
// fetches the emoji font that the request names and reports the metadata to its callback.
package app.emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import app.metadata.EmojiMetadata

/**
 * A missing provider's NameNotFoundException escapes fetchFontInfo unwrapped, where emoji2 throws
 * "provider not found"; cleanUp only drops the callback.
 */
class FontMetadataLoader(context: Context, private val request: FontRequest) {
    @JvmField val context: Context = context.applicationContext
    @JvmField val lock = Any()
    @JvmField var loaderCallback: LoaderCallback? = null

    fun fetchFontInfo(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (${result.statusCode})")
        }
        val fonts = result.fonts
        if (fonts.isEmpty()) {
            throw RuntimeException("fetchFonts failed (empty result)")
        }
        return fonts[0]
    }

    fun cleanUp() {
        synchronized(lock) { loaderCallback = null }
    }

    abstract class LoaderCallback {
        abstract fun onLoaded(metadata: EmojiMetadata)
        abstract fun onFailed(error: Throwable)
    }
}
