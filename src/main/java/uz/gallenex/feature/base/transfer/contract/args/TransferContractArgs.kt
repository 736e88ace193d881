/*
 * Parcelable argument with a single enabled flag, false unless set.
 */
package uz.gallenex.feature.base.transfer.contract.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class TransferContractArgs(
    val enabled: Boolean = false,
) : Parcelable
