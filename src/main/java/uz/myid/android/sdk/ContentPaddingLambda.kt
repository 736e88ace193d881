/*
 * Composable content lambda that computes content padding from the bar insets and the measured top
 * and bottom items, then passes it to the wrapped content. Top and bottom use the insets when
 * their items are absent. Start and end follow the current layout direction. The work is skipped
 * when the composer reports the inputs unchanged.
 */
package uz.myid.android.sdk

internal class ContentPaddingLambda(
    private val paddings: BarInsets,
    private val density: ComposableItemFactory,
    private val topItems: List<MeasuredPlaceable>,
    private val fallbackTopPadding: Int,
    private val bottomItems: List<MeasuredPlaceable>,
    private val bottomSpacing: Int?,
    private val content: TripleArgCallback<PaddingValues, Composer, Int, Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composible: Composer,
        changed: Int
    ) {
        // When the low two bits of changed equal 2 and the composer is skipping, the group is
        // skipped. Any other combination recomputes the padding.
        if (((changed and 3) != 2 || !composible.skipping)) {
            // Example: with one top item and fallbackTopPadding 8, top is density.toPx(8). With no
            // top items, top is the converted top inset.
            val topPadding: Float = if (topItems.isNotEmpty()) {
                density.toPx(fallbackTopPadding)
            } else {
                density.toPx(paddings.getTopInset(density))
            }
            // Both conditions are needed: bottom items with a null bottomSpacing still use the
            // bottom inset.
            val bottomPadding: Float = if (bottomItems.isNotEmpty() && bottomSpacing != null) {
                density.toPx(
                    bottomSpacing
                )
            } else {
                density.toPx(
                    paddings.getBottomInset(density)
                )
            }
            val startPadding: Float
            val endPadding: Float
            val layoutDirection1 = density.layoutDirection
            // For Ltr the start padding takes the start inset and the end padding takes the end
            // inset; right-to-left swaps them. Keep both branches consistent.
            startPadding = if (layoutDirection1 == TextDirection3.Ltr) {
                density.toPx(
                    paddings.getStartInset(density, layoutDirection1)
                )
            } else {
                density.toPx(
                    paddings.getEndInset(density, layoutDirection1)
                )
            }
            val layoutDirection2 = density.layoutDirection
            endPadding = if (layoutDirection2 == TextDirection3.Ltr) {
                density.toPx(
                    paddings.getEndInset(density, layoutDirection2)
                )
            } else {
                density.toPx(
                    paddings.getStartInset(density, layoutDirection2)
                )
            }
            val contentPadding: PaddingValues = PaddingValuesImpl(
                startPadding,
                topPadding,
                endPadding,
                bottomPadding
            )
            // The content receives the padding with a changed value of 0.
            content.call(contentPadding, composible, 0)
        } else {
            composible.skipToGroupEnd()
        }
    }
}
