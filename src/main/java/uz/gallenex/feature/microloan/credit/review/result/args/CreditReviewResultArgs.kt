/*
 * Parcelable holder for an application id, an amount and an approval flag, with the parcel code
 * generated by Parcelize.
 */
package uz.gallenex.feature.microloan.credit.review.result.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CreditReviewResultArgs(
    @JvmField val applicationId: Long,
    @JvmField val amount: Long,
    @JvmField val isApproved: Boolean
) : Parcelable
