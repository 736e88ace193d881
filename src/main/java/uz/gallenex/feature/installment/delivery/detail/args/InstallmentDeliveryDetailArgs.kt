/*
 * Parcelable argument that carries the id of a single delivery.
 */
package uz.gallenex.feature.installment.delivery.detail.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InstallmentDeliveryDetailArgs(
    val deliveryId: Long,
) : Parcelable
