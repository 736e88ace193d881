/*
 * Resolves a color resource ID to a Compose Color through the current LocalContext, choosing the
 * lookup by API level.
 */
package uz.myid.android.sdk

import android.os.Build
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

object ColorResolver2 {
    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun resolveColor(@ColorRes id: Int): Color {
        val context = LocalContext.current
        // From API 23 the value comes from ColorResolver.getColor2; older releases use the
        // deprecated Resources.getColor instead.
        return if (Build.VERSION.SDK_INT >= 23) {
            Color(ColorResolver.getColor2(context, id).toULong())
        } else {
            @Suppress("DEPRECATION")
            Color(context.resources.getColor(id))
        }
    }
}
