/*
 * Sealed set of fixed size presets, where each object returns a hard-coded size and spacing
 * through the shared getters, so callers choose Small or Medium and read both values.
 */
package uz.myid.android.sdk

sealed class ComponentSize4 {
    abstract fun getSize(): Float
    abstract fun getSpacing(): Float

    // Small Size
    data object Small : ComponentSize4() {
        private val size = 64f
        private val spacing = 12f

        override fun getSize(): Float = size
        override fun getSpacing(): Float = spacing
    }

    // Medium Size
    data object Medium : ComponentSize4() {
        /**
         * Spacing is the same as Small; only the size differs (72 vs 64).
         */
        private val size = 72f
        private val spacing = 12f

        override fun getSize(): Float = size
        override fun getSpacing(): Float = spacing
    }
}
