/*
 * Sealed size set; Medium supplies height 40, icon 24 and stroke width 2, as floats.
 */
package uz.myid.android.sdk

sealed class ComponentSize3 {
    abstract val height: Float
    abstract val iconSize: Float
    abstract val strokeWidth: Float

    data object Medium : ComponentSize3() {
        override val height = 40f
        override val iconSize = 24f
        override val strokeWidth = 2f
    }
}
