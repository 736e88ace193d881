package uz.myid.android.sdk

/**
 * Placement scope that takes the parent layout direction and width from [binding].
 * */
internal class ViewLayoutInfo(val binding: RootBinding) : MeasuredPlaceable.PlacementScope() {

    /**
     * The layout direction comes from the binding, not from this scope.
     */
    override fun getLayoutDirection(): LayoutDirectionType {
        return binding.layoutDirection
    }

    /**
     * The parent width is the measured width of the binding's root.
     */
    override fun getParentWidth(): Int {
        return with(binding.root) { layoutDelegate.measurePassDelegate.width }
    }
}
