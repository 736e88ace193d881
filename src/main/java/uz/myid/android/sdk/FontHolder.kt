/*
 * Holds a font spec for a FontDefinition with its style fixed at 0; a FontLoader,
 * DefaultFontLoader here, builds the Typeface and gives its cache key.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Typeface

abstract class FontHolder(val spec: FontVariations.FontSpec) : FontDefinition {

    final override val resolvedStyle: Int = 0
    val loader: FontLoader = DefaultFontLoader

    interface FontLoader {
        fun getCacheKey(): Any
        fun createTypeface(context: Context, definition: FontHolder): Typeface
    }
}
