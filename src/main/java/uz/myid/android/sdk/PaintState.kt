/*
 * Exposes the settings of an Android Paint: its shader, a color held as a Long, alpha, and setters
 * for style, color filter, stroke width, join, cap, miter and filter quality.
 */
package uz.myid.android.sdk

import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.ui.graphics.ColorFilter

interface PaintState {
    val paint: Paint
    var shader: Shader?
    var color: Long
    var alpha: Float
    fun setStyle(style: Int)
    fun setColorFilter(filter: ColorFilter?)
    fun setStrokeWidth(width: Float)
    fun setStrokeJoin(join: Int)
    fun setStrokeCap(cap: Int)
    fun setFilterQuality(quality: Int)


    fun setStrokeMiter(miter: Float)
}
