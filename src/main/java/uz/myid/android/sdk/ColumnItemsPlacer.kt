/*
 * Placement callback that positions five groups of already-measured children in one pass, in a
 * fixed order. startItems and centerItems go at the origin. endItems are horizontally centered and
 * raised by menuTopPadding from the bottom, and verticalPadding items are raised by
 * horizontalPadding. trailingItems sit at the x offset from leadingElementSpacing. Every y
 * position is containerHeight minus an offset, so each offset is a distance from the bottom edge.
 */
package uz.myid.android.sdk

class ColumnItemsPlacer(
    private val startItems: List<MeasuredPlaceable>,
    private val centerItems: List<MeasuredPlaceable>,
    private val endItems: List<MeasuredPlaceable>,
    private val verticalPadding: List<MeasuredPlaceable>,
    private val leadingElementSpacing: IntPair?,
    private val containerWidth: Int,
    private val actionButtonWidth: Int,
    private val verticalAlignment: BarInsets,
    private val density: DensityScope,
    private val containerHeight: Int,
    private val menuTopPadding: Int,
    private val horizontalPadding: Int?,
    private val trailingItems: List<MeasuredPlaceable>,
    private val mainElementsSpacing: Int?,
) : (MeasuredPlaceable.PlacementScope) -> Unit {
    override fun invoke(
        scope: MeasuredPlaceable.PlacementScope
    ) {
        startItems.fastForEach { placeable ->
            scope.placeRelative(placeable, 0, 0)
        }
        centerItems.fastForEach { placeable ->
            scope.placeRelative(placeable, 0, 0)
        }
        endItems.fastForEach { placeable ->
            // Horizontally centered, shifted by the end inset
            val centerElementX = (containerWidth - actionButtonWidth) / 2 +
                    verticalAlignment.getEndInset(
                        density,
                        density.layoutDirection
                    )
            scope.placeRelative(placeable, centerElementX, containerHeight - menuTopPadding)
        }
        verticalPadding.fastForEach { placeable ->
            scope.placeRelative(
                placeable,
                0,
                containerHeight - (horizontalPadding ?: 0)
            )
        }
        // Skipped entirely when leadingElementSpacing is null. Otherwise mainElementsSpacing must
        // be non-null whenever trailingItems is non-empty, or the !! throws.
        leadingElementSpacing?.let { spacing ->
            trailingItems
                .fastForEach { placeable ->
                    scope.placeRelative(
                        placeable,
                        spacing.first,
                        containerHeight - mainElementsSpacing!!
                    )
                }
        }
    }
}
