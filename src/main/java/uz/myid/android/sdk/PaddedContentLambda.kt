/*
 * Builds content padding from insets and spacing values and passes it to the composable content,
 * or skips the group when the composer allows.
 */
package uz.myid.android.sdk

class PaddedContentLambda(
    val insets: BarInsets,
    val density: ComposableItemFactory,
    val items: List<MeasuredPlaceable>,
    val defaultSpacing: Int,
    val itemSpacings: List<MeasuredPlaceable>,
    val spacing: Int?,
    val content: ContentFunction<ContentPadding, Composer, Int, Unit>
) : Lambda(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Re-run the content unless nothing changed and the composer may skip it
        if ((changed and 3) != 2 || !composer.isSkipping) {
            // Top uses the top inset only when there are no items; otherwise defaultSpacing
            // replaces it.
            val top = if (items.isEmpty()) {
                density.toDp(insets.getTopInset(density))
            } else {
                density.toDp(defaultSpacing)
            }
            // Bottom uses spacing only when itemSpacings has entries and spacing is set; a null
            // spacing falls back to the bottom inset even when entries are present.
            val bottom = if (itemSpacings.isNotEmpty() && spacing != null) {
                density.toDp(spacing)
            } else {
                density.toDp(insets.getBottomInset(density))
            }

            val layoutDirection = density.layoutDirection
            // In left-to-right layout the start padding is taken from the start inset, and the end
            // padding below from the end inset; right-to-left swaps them.
            val start = if (layoutDirection === TextDirection3.Ltr) {
                density.toDp(insets.getStartInset(density, layoutDirection))
            } else {
                density.toDp(insets.getEndInset(density, layoutDirection))
            }

            val layoutDirection2 = density.layoutDirection
            val end = if (layoutDirection2 === TextDirection3.Ltr) {
                density.toDp(insets.getEndInset(density, layoutDirection2))
            } else {
                density.toDp(insets.getStartInset(density, layoutDirection2))
            }

            // Example: in left-to-right layout with no items, the padding is the start inset, the
            // top inset, the end inset, and either the bottom inset or spacing, each converted by
            // toDp.
            val paddingValues = ContentPaddingValues(start, top, end, bottom)

            val contentFunction = content
            contentFunction.call(paddingValues, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
