/*
 * Declares a router host that also exposes a transaction-details component as its router.
 */
package uz.myid.android.sdk

interface BottomSheetHost : RouterHost {
    val router: TransactionDetailsComponent
}
