/*
 * Extends BaseDepositSessionProvider with a read-only depositSession of type
 * InstallmentReviewStoreWrapper.
 */
package uz.myid.android.sdk

interface DepositSessionProvider : BaseDepositSessionProvider {
    val depositSession: InstallmentReviewStoreWrapper
}
