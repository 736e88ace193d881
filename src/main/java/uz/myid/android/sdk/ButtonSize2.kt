/*
 * Sealed set of two button sizes, each fixing vertical and horizontal padding: Medium uses 16 and
 * 12, Small uses 8 and 8.
 */
package uz.myid.android.sdk

sealed class ButtonSize2 {
    abstract val verticalPadding: Float
    abstract val horizontalPadding: Float
    
    data object Medium : ButtonSize2() {
        override val verticalPadding: Float = 16f
        override val horizontalPadding: Float = 12f
    }
    data object Small : ButtonSize2() {
        override val verticalPadding: Float = 8f
        override val horizontalPadding: Float = 8f
    }
}
