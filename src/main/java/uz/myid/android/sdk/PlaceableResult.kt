/*
 * Pairs a measure with its node; it has a size only while the node's coordinates are valid.
 */
package uz.myid.android.sdk

data class PlaceableResult(val result: CanvasMeasure, val placeable: PlaceableNode) : ValidityCheck {
    override val hasSize: Boolean get() = placeable.coordinates().isValid()
}
