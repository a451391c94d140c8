// Stands in for emoji2's MetadataRepo: the emoji typeface and its metadata.
package app.metadata

import android.graphics.Typeface

class EmojiMetadata(val typeface: Typeface, val metadata: Any)
