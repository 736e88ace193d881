/*
 * Builds the RecipientModel for a transaction source's list cell: a two-icon avatar on a brand
 * background, plus a title with a card line under it. Null text fields of the source become empty
 * strings, and a missing brand falls back to OtherBackground, so every field of the model gets a
 * value.
 */
package uz.gallenex.feature.transactions.main.data.mapper.model

import uz.gallenex.feature.transactions.main.data.model.cell.RecipientModel
import uz.myid.android.sdk.AnorBlckMastercardBg
import uz.myid.android.sdk.AnorBlackUzCardBg
import uz.myid.android.sdk.AnorKidsBackground
import uz.myid.android.sdk.AnorPremiumBackground
import uz.myid.android.sdk.AnorTriaBackground
import uz.myid.android.sdk.CardBrand
import uz.myid.android.sdk.CellAvatar
import uz.myid.android.sdk.CellColors
import uz.myid.android.sdk.ComplexAvatarData
import uz.myid.android.sdk.ComponentSize
import uz.myid.android.sdk.DetailsPart
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.ImagePair
import uz.myid.android.sdk.InstallmentBackground
import uz.myid.android.sdk.InstallmentBrush
import uz.myid.android.sdk.OtherBackground
import uz.myid.android.sdk.StatusColors
import uz.myid.android.sdk.TransactionSource

private const val LAST_NUMBER = 4

// Card label followed by the last digits of the card number
private fun buildCardInfo(cardLabel: String, pan: String): String =
    "$cardLabel \u00b7\u00b7 ${pan.takeLast(LAST_NUMBER)}"

private fun cellAvatar(
    background: InstallmentBrush,
    primaryIcon: String,
    secondaryIcon: String
): CellAvatar.Complex =
    CellAvatar.Complex(
        ComplexAvatarData.create(
            ImagePair(IconValue(null, primaryIcon), IconValue(null, secondaryIcon)),
            background,
            ComponentSize.Default.size
        )
    )

private fun detailsPartType(title: String, subtitle: String): DetailsPart =
    DetailsPart(title, subtitle)

/**
 * The when has no else branch, so it compiles only while it covers every CardBrand value. A new
 * brand needs a background here.
 */
private fun CardBrand.toBackground(): InstallmentBrush = when (this) {
    CardBrand.UZCARD -> AnorBlackUzCardBg
    CardBrand.HUMO -> AnorTriaBackground
    CardBrand.MASTER_CARD -> AnorBlckMastercardBg
    CardBrand.ANOR_INSTALLMENT -> InstallmentBackground
    CardBrand.ANOR_KIDS -> AnorKidsBackground
    CardBrand.ANOR_PREMIUM -> AnorPremiumBackground
    CardBrand.OTHER -> OtherBackground
}

internal fun TransactionSource.toRecipientModel(): RecipientModel {
    val itemId = this.id.toString()
    val background: InstallmentBrush = this.cardBrand?.toBackground() ?: OtherBackground
    val avatar =
        cellAvatar(
            background,
            this.primaryIcon.orEmpty(),
            this.secondaryIcon.orEmpty(),
        )
    val status = StatusColors.DefaultStyle
    val color = CellColors.DefaultStyle
    val name: String = this.title.orEmpty()
    // The title serves as both the cell heading and cardName, and the full pan is kept separately
    // as cardNumber.
    val data = detailsPartType(name, buildCardInfo(this.cardLabel.orEmpty(), this.pan.orEmpty()))
    return RecipientModel(
        id = itemId,
        avatar = avatar,
        data = data,
        colors = color,
        status = status,
        cardNumber = pan.orEmpty(),
        cardName = name
    )
}
