/*
 * Groups four mutable drawing references, each null until a caller assigns it.
 */
package uz.myid.android.sdk

data class BorderCache(
    var imageBitmap: ViewBoundsSource? = null,
    var canvas: CanvasHandle? = null,
    var canvasDrawScope: CanvasScope? = null,
    var borderPath: OutlinePath? = null
)
