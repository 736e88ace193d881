/*
 * Pairs a product id with its review title, subtitle and status.
 */
package uz.myid.android.sdk

data class InstallmentReviewResultState(
    val productId: Long,
    val title: String,
    val subtitle: String,
    val reviewStatus: ApplicationStatus2,
)
