/*
 * Compose measure policy that sizes and positions each main child from a rectangle supplied by
 * segmentsProvider, while overlay children are measured separately through OverlayLayouts.
 * Intrinsic size queries go to ViewInflater helpers. measure splits children by whether their
 * parentData is OverlayParentData, pairs each non-null segment with the main child at the same
 * index, and hands both lists to DrawLinesAction, which places them during the placement pass. The
 * layout is requested at the constraints' maximum width and height.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.MeasureScope
import kotlin.math.floor

internal class MeasuredSegmentsPolicy(
    val isOverlayEnabled: () -> Boolean,
    val segmentsProvider: () -> List<ClampRect?>?,
) : MeasurePolicy {

    override fun IntrinsicScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        maxWidth: Int,
    ) = ViewInflater.maxIntrinsicWidth(this@MeasuredSegmentsPolicy, this, measurables, maxWidth)

    override fun IntrinsicScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        minWidth: Int,
    ) = ViewInflater.minIntrinsicWidth(this@MeasuredSegmentsPolicy, this, measurables, minWidth)

    override fun IntrinsicScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        maxHeight: Int,
    ) = ViewInflater.maxIntrinsicHeight(this@MeasuredSegmentsPolicy, this, measurables, maxHeight)

    override fun IntrinsicScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        minHeight: Int,
    ) = ViewInflater.minIntrinsicHeight(this@MeasuredSegmentsPolicy, this, measurables, minHeight)

    override fun MeasureScope.measure(
        measurables: List<ClockProvider>,
        constraints: CanvasMeasure,
    ): LayoutResult {
        // Main children.
        val mainMeasurables = measurables
            .filter { it.parentData !is OverlayParentData }

        val overlayMeasurables = measurables
            .filter { it.parentData is OverlayParentData }

        // Segment i always sizes main child i; a null segment skips that child, so it is never
        // placed, and a null list places no main children. The segment list must be no longer than
        // the main child list.
        val mainSegments = segmentsProvider()
            ?.mapIndexedNotNull { index, segment ->
                segment?.let {
                    // Size is floored so the child fits inside the segment, e.g. a 120.7 by 40.2
                    // segment allows at most 120 by 40, while the position is rounded, so a left
                    // edge of 10.5 becomes 11.
                    mainMeasurables[index].measure(
                        NullChecks(
                            maxWidth = floor(segment.width).toInt(),
                            maxHeight = floor(segment.height).toInt(),
                        )
                    ) to ClickGuard.pack(
                        x = Math.round(segment.left),
                        y = Math.round(segment.top),
                    )
                }
            }

        val overlayPlaceables = OverlayLayouts.measure(overlayMeasurables, isOverlayEnabled)

        return ClassMessages.layout(
            this,
            constraints.maxWidth,
            constraints.maxHeight,
            DrawLinesAction(
                mainSegments,
                overlayPlaceables,
            )
        )
    }

    /**
     * Called with (mainSegments, overlayPlaceables), so placeables holds main children with fixed
     * offsets and segments holds overlays whose offsets are computed at placement time.
     */
    class DrawLinesAction(
        private val placeables: List<Pair<MeasuredPlaceable, PackedPoint>>?,
        private val segments: List<Pair<MeasuredPlaceable, (() -> PackedPoint)?>>?,
    ) : (MeasuredPlaceable.PlacementScope) -> Unit {

        override fun invoke(scope: MeasuredPlaceable.PlacementScope) {
            placeables?.forEach { (placeable, offset) ->
                scope.placeRelativeOffset(placeable, offset.packed)
            }

            // A missing offset provider falls back to a packed offset of 0L.
            segments?.forEach { (placeable, offsetProvider) ->
                scope.placeRelativeOffset(placeable, offsetProvider?.invoke()?.packed ?: 0L)
            }
        }
    }
}
