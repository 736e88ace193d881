/*
 * Swaps five draw settings from the source's T0() context into scope's context, runs block, and
 * then puts scope's own settings back. The restore sits in finally, so scope gets its settings
 * back even when block throws.
 */
package uz.myid.android.sdk

/**
 * Runs [block] on [scope] with the draw context of the invoking scope,
 * restoring the previous context of [scope] afterwards.
 */
class ScopedBlockAction(
    private val scope: pb1,
    private val block: (pb1) -> Unit
) : (pb1) -> Unit {

    override fun invoke(source: pb1) {
        val density = source.T0().c()
        val layoutDirection = source.T0().e()
        val canvas = source.T0().a()
        val size = source.T0().l()
        val graphicsLayer = source.T0().b
        // Scope's current values are read before any write below; reading them afterwards would
        // capture the source's values and restore the wrong ones.
        val previousDensity = scope.T0().c()
        val previousLayoutDirection = scope.T0().e()
        val previousCanvas = scope.T0().a()
        val previousSize = scope.T0().l()
        val previousGraphicsLayer = scope.T0().b
        val context = scope.T0()
        context.g(density)
        context.i(layoutDirection)
        context.f(canvas)
        context.b(size)
        context.b = graphicsLayer
        // n() here and i() in finally are called on the same source canvas, so they stay paired
        // even if block throws.
        canvas.n()
        try {
            block(scope)
        } finally {
            canvas.i()
            val restoredContext = scope.T0()
            restoredContext.g(previousDensity)
            restoredContext.i(previousLayoutDirection)
            restoredContext.f(previousCanvas)
            restoredContext.b(previousSize)
            restoredContext.b = previousGraphicsLayer
        }
    }
}
