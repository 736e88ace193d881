/*
 * Builds sans-serif typefaces for a weight name and italic flag, storing each in a lock-guarded
 * map so a repeated key reuses one instance.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces by name and italic flag, created once and then shared.
 */
object TypefaceCache {
    const val REGULAR = "regular"
    const val MEDIUM = "medium"
    const val BOLD = "bold"

    data class TypefaceKey(val name: String, val italic: Boolean)

    private val cache = HashMap<TypefaceKey, Typeface>()

    @Synchronized
    fun getTypeface(context: Context, key: TypefaceKey): Typeface = cache.getOrPut(key) {
        val italic = if (key.italic) Typeface.ITALIC else Typeface.NORMAL
        when (key.name) {
            MEDIUM -> Typeface.create("sans-serif-medium", italic)
            // Bold ORs the BOLD bit with the italic bit, so an italic key yields BOLD_ITALIC; an
            // unknown name falls to the regular branch.
            BOLD -> Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD or italic)
            else -> Typeface.create(Typeface.SANS_SERIF, italic)
        }
    }
}
