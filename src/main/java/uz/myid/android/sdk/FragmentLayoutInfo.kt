/*
 * Placement scope that reads the layout direction and parent width from the host at each access.
 */
package uz.myid.android.sdk

// Placement scope implementation
class FragmentLayoutInfo(private val host: LayoutHost) : MeasuredPlaceable.PlacementScope() {
    override val layoutDirection: TextDirection3
        get() = host.layoutDirection

    override val parentWidth: Int
        get() = host.measuredWidth
}
