/*
 * Compares two ClampRect values for equality; Defaults shares factory instances each built with 3,
 * and NONE is zero.
 */
package uz.myid.android.sdk

public interface ItemComparator2 {

    public fun areEqual(first: ClampRect, second: ClampRect): Boolean

    public object Defaults {
        public val primaryFactory: SwitchAdapter = SwitchAdapter(3)
        public val secondaryFactory: ScreenCommand = ScreenCommand(3)
    }

    public companion object {
        public const val NONE: Int = 0
    }
}
