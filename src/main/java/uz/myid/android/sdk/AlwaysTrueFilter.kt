package uz.myid.android.sdk

/**
 * Accepts every sheet value, so no state change is ever blocked.
 */
internal object AlwaysTrueFilter : (SheetValue) -> Boolean {
    override fun invoke(value: SheetValue): Boolean {
        return true
    }
}
