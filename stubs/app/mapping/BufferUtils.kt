// Stands in for androidx.core's TypefaceCompatUtil mapping helper.
package app.mapping

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.ByteBuffer

object BufferUtils {
    fun mapFile(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}
