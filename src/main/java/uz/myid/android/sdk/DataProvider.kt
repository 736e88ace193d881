/*
 * Declares a provider that adds a PaymentsSearchStore to what Provider2 offers.
 */
package uz.myid.android.sdk

internal interface DataProvider : Provider2 {
    val store: PaymentsSearchStore
}
