/*
 * Stores offsetX and offsetY, each wrapped in a FloatValue, in the scope's properties under the
 * names x and y.
 */
package uz.myid.android.sdk

internal class OffsetBuilderAction(
    val offsetX: Float,
    val offsetY: Float,
) : Lambda(1), Function1<PropertyScope, Unit> {

    override fun invoke(scope: PropertyScope) {
        val x = FloatValue(offsetX)
        val properties = scope.properties
        properties.put(x, "x")
        properties.put(FloatValue(offsetY), "y")
    }
}
