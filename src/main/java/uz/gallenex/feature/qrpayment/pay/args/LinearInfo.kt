package uz.gallenex.feature.qrpayment.pay.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Serialized label and value pair.
 *
 * @property label Text as label.
 * @property value Text as value.
 */
@Parcelize
internal class LinearInfo(
    val label: String,
    val value: CharSequence,
    val count: Int?,
) : Parcelable
