package uz.myid.android.sdk

import android.content.Context
import android.graphics.Typeface

/**
 * Loads the typeface of a font type through [TypefaceCache].
 */
object FontLoader {
    data class FontRequest(val type: String, val cursive: Boolean)

    fun load(context: Context, request: FontRequest): Typeface =
        TypefaceCache.getTypeface(context, TypefaceCache.TypefaceKey(name = request.type, italic = request.cursive))
}

/** The fontType attribute's values, under the names that [FontLoader]'s callers use. */
object FontType {
    const val DEFAULT_FONT_TYPE = uz.myid.android.sdk.FontTypes.DEFAULT_FONT_TYPE

    object FontTypes {
        fun of(type: Int): String = uz.myid.android.sdk.FontTypes.mapper.map(type)
    }
}
