/*
 * Parcelable argument that carries the id of the card being added.
 */
package uz.gallenex.feature.installment.add.card.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InstallmentAddCardArgs(
    val cardId: Long
) : Parcelable
