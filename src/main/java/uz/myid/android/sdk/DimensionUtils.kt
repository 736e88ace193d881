/*
 * Converts dp to pixels using display density and builds LinearLayout params from dp sizes and
 * margins. The DimensionUtils object only forwards to the top-level functions.
 */
package uz.myid.android.sdk

import android.content.Context
import android.widget.LinearLayout

/**
 * Negative values pass through unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) survive. 10
 * dp at density 2.75 gives 27.5, which truncates to 27.
 */
fun dpToPx(i: Int, context: Context): Int =
    if (i < 0) i else (context.resources.displayMetrics.density * i).toInt()

fun createLayoutParams(
    context: Context,
    width: Int,
    height: Int,
    startMargin: Int = 0,
    topMargin: Int = 0,
    bottomMargin: Int = 0
): LinearLayout.LayoutParams {
    val params = LinearLayout.LayoutParams(
        dpToPx(width, context),
        dpToPx(height, context)
    )

    // Margins are scaled directly, without dpToPx, so negative margins are scaled too. The end
    // margin is always 0.
    val density = context.resources.displayMetrics.density
    params.setMargins(
        (density * startMargin).toInt(),
        (density * topMargin).toInt(),
        (density * 0).toInt(),
        (density * bottomMargin).toInt()
    )

    return params
}

/**
 * The same helpers for the callers that name them through DimensionUtils.
 */
object DimensionUtils {
    fun dpToPx(i: Int, context: Context): Int = uz.myid.android.sdk.dpToPx(i, context)

    fun createLayoutParams(
        context: Context,
        width: Int,
        height: Int,
        startMargin: Int = 0,
        topMargin: Int = 0,
        bottomMargin: Int = 0
    ): LinearLayout.LayoutParams =
        uz.myid.android.sdk.createLayoutParams(context, width, height, startMargin, topMargin, bottomMargin)
}
