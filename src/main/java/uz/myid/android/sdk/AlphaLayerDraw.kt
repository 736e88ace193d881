/*
 * Each call builds a value from the scope at both offsets, applies a number derived from
 * scope.f_2, and passes it to the stored layer.
 */
package uz.myid.android.sdk

class AlphaLayerDraw(
    graphicsLayer: Lw,
    val startOffset: Int,
    val endOffset: Int
) : (Vu3) -> Unit {
    val graphicsLayer: Vw3 = graphicsLayer

    override fun invoke(scope: Vu3) {
        val graphicsLayer = scope.a.k(scope.b(startOffset), scope.b(endOffset))

        val alpha = ay.e(0.0f, scope.f_2)
        graphicsLayer.r(alpha)

        this.graphicsLayer.o(graphicsLayer, 0L)
    }
}
