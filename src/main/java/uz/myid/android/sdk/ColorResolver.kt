package uz.myid.android.sdk

import android.content.Context

object ColorResolver {
    /**
     * Resolves the color against the context theme, so themed attributes apply.
     */
    fun getColor2(context: Context, colorRes: Int): Long {
        return context.resources.getColor(colorRes, context.theme).toColorValue()
    }
}

/** A colour int as the packed colour value (Compose's Color.value) that the UI kit passes around. */
fun Int.toColorValue(): Long = androidx.compose.ui.graphics.Color(this).value.toLong()
