package uz.myid.android.sdk

import android.content.Context
import android.widget.LinearLayout

/**
 * Negative values pass through unscaled, so layout constants such as MATCH_PARENT (-1) survive;
 * e.g. 10 at density 2.0 gives 20.
 */
fun dpToPx(i: Int, context: Context): Int =
    if (i < 0) i else (context.resources.displayMetrics.density * i).toInt()

fun createLayoutParams(
    context: Context,
    width: Int,
    height: Int,
    marginLeft: Int = 0,
    marginTop: Int = 0,
    marginBottom: Int = 0
): LinearLayout.LayoutParams {
    val params = LinearLayout.LayoutParams(
        dpToPx(width, context),
        dpToPx(height, context)
    )

    // Margins are scaled without the negative check; the right margin is always zero.
    val density = context.resources.displayMetrics.density
    params.setMargins(
        (density * marginLeft).toInt(),
        (density * marginTop).toInt(),
        (density * 0).toInt(),
        (density * marginBottom).toInt()
    )

    return params
}
