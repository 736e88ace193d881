/*
 * Parcelable argument that carries a single card type id.
 */
package uz.gallenex.feature.installment.choice.card.type.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InstallmentChoiceCardTypeArgs(
    val typeId: Long,
) : Parcelable
