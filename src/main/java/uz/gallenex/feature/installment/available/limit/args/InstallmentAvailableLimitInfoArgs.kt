/*
 * Parcelable argument type with no fields, so any two instances carry the same data.
 */
package uz.gallenex.feature.installment.available.limit.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InstallmentAvailableLimitInfoArgs : Parcelable
