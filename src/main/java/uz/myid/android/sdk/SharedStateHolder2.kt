/*
 * Holds one shared LazyState whose factory yields zero insets on all four sides.
 */
package uz.myid.android.sdk

class SharedStateHolder2 {
    companion object {
        val defaultState: LazyState<BarInsets> = LazyState { FixedInsets(0, 0, 0, 0) }
    }
}
