package uz.myid.android.sdk

import android.graphics.ColorFilter
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

/** Colour filters by blend mode, through AndroidX's compat factory. */
object ColorFilterFactory {
    fun createColorFilter(color: Int, mode: BlendModeCompat): ColorFilter? =
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)
}
