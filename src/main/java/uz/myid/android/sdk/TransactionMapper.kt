/*
 * Converts a transaction record into a display cell. The card brand picks the icon background, the
 * title and description texts feed the icon image pair, and the amount text plus a date and
 * card-digits line form the number block. Missing texts become empty strings, so mapping never
 * fails on null fields.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transactions.main.data.model.cell.Transaction
import uz.myid.android.sdk.CardBrand2 as CardBrand

internal class TransactionMapper(
    private val source: TransactionDto) : Mapper<TransactionDto, Transaction>() {

    override fun map(): Transaction {
        val id = source.id.toString()
        // Every brand, and a null brand, maps to a background; OTHER and null share the default
        // one.
        val background = when (source.cardBrand) {
            CardBrand.UZCARD -> BlackUzCardBackground
            CardBrand.HUMO -> TriaBackground
            CardBrand.MASTER_CARD -> BlackMastercardBackground
            CardBrand.ANOR_INSTALLMENT -> InstallmentBackground
            CardBrand.ANOR_KIDS -> KidsBackground
            CardBrand.ANOR_PREMIUM -> PremiumBackground
            CardBrand.OTHER -> DefaultBackground
            null -> DefaultBackground
        }
        // The title text becomes the positive icon value and the description text the negative
        // one.
        val icon = ModelState.Image(
            ImageLoaderRequests.create(
                model = ImagePair(
                    positive = IconValue(value = source.titleText ?: ""),
                    negative = IconValue(value = source.descriptionText ?: "")
                ),
                backgroundType = background,
                size = ComponentSize.ExtraSmall.instance
            )
        )
        val numberPriority = NumberPriorityItem(
            primaryNumber = source.text ?: "",
            secondaryText = "${source.dateText ?: ""} ·· ${CardMasker.lastDigits(4, source.cardNumber ?: "")}"
        )
        // The raw source is kept in the cell alongside the derived fields, with default card and
        // status styles.
        return Transaction(source, id, icon, numberPriority, CardItemStyle.Default, StatusColors.DefaultStyle)
    }
}
