/*
 * Carries a single limit value as an EmptyContract data object.
 */
package uz.myid.android.sdk

data class CommissionLimit(val limit: Long) : EmptyContract {

    override fun toString(): String {
        return "ShowInfoCommissionDialog(limit=$limit)"
    }
}
