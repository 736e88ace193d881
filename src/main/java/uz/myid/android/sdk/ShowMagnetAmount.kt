/*
 * Carries a single Long amount and implements EmptyContract.
 */
package uz.myid.android.sdk

data class ShowMagnetAmount(
    val amount: Long
) : EmptyContract
