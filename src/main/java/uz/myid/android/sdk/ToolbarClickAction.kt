package uz.myid.android.sdk

// Places the measured placeable at the given position within the placement scope.
internal class ToolbarClickAction(
    private val startValue: Int,
    private val endValue: Int,
    private val owner: MeasuredPlaceable
) : Function1<MeasuredPlaceable.PlacementScope, Unit> {

    /**
     * Places the owner at (startValue, endValue) with a layer, relative to layout direction.
     */
    override operator fun invoke(scope: MeasuredPlaceable.PlacementScope) {
        MeasuredPlaceable.PlacementScope.placeRelativeWithLayer(scope, owner, startValue,
            endValue
        )
    }
}
