/*
 * Draw callback for a border, built from the brush, sizes, stroke width, offsets and colour filter
 * it is given. Each call first calls onReady on the scope. It then draws the brush in one of three
 * ways: filled; with a rectangle inset by the stroke width applied to the scope's context; or at a
 * size reduced through BorderModifier with the stored offset and colour filter.
 */
package uz.myid.android.sdk

class BorderDrawLambda2(
    val filled: Boolean,
    val brush: I1,
    val size: Long,
    val radius: Float,
    val strokeWidth: Float,
    val offset: Long,
    val drawSize: Long,
    val colorFilter: JA4?,
) : Lambda(1), Function1<ReadyListener, Unit> {
    override  fun invoke(scope: ReadyListener) {
        scope.onReady()
        if (this.filled) {
            // The filled path uses only the brush and the stored size and ignores radius, stroke,
            // offset and colour filter.
            DrawScopeDefaultsKt.drawArcDefaults(scope, this.brush, 0L, 0L, this.size, null, 246)
        } else {
            val size = this.size
            val cornerX = RC0.b(size)
            val radius = this.radius
            // The inset branch runs only when RC0.b(size) is below the radius, so 4 against a
            // radius of 8 takes it, while 8 or more falls through to the reduced draw.
            if (cornerX < radius) {
                val inset = this.strokeWidth
                var right = Qs4.d(scope.l())
                val strokeWidth = this.strokeWidth
                right -= strokeWidth
                val height = Qs4.b(scope.l())
                val bottom = height - strokeWidth
                val brush = this.brush
                val cornerSize = this.size
                val context = scope.T0()
                // The context's current value is saved here and restored in the finally block, so
                // the inset applied below does not carry over to later draws, even if drawing
                // throws.
                val savedSize = context.l()
                context.a().n()
                try {
                    // Left and top are the stroke width, and right and bottom are the two Qs4
                    // readings minus it: readings of 100 and 60 with a stroke of 2 give 2, 2, 98,
                    // 58.
                    context.a.b(inset, inset, right, bottom, 0)
                    DrawScopeDefaultsKt.drawArcDefaults(scope, brush, 0L, 0L, cornerSize, null, 246)
                } finally {
                    context.a().i()
                    context.b(savedSize)
                }
            } else {
                // Otherwise the size is passed through BorderModifier.b with the radius, and the
                // result is drawn at the stored offset and draw size with the colour filter.
                val shrunk = BorderModifier.b(size, radius)
                DrawScopeDefaultsKt.drawArcDefaults(
                    scope,
                    this.brush,
                    this.offset,
                    this.drawSize,
                    shrunk,
                    this.colorFilter,
                    208
                )
            }
        }
    }
}
