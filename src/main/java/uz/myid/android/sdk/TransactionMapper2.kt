/*
 * Turns a recipient card response into a Transaction list entry. The recipient id becomes its
 * initials text, the card brand picks a background, the bank and brand logo URLs form a dual
 * image, and the holder name plus the bank name and shortened card number form the two text lines.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.recipients.data.model.transaction.Transaction

class TransactionMapper2(
    source: RecipientCardInfoResponse
) : BaseMapper() {

    /**
     * Stored as the general ResponseModel type and cast back to RecipientCardInfoResponse in map.
     */
    private val source: ResponseModel = source

    override fun map(): Any {
        val source = this.source as RecipientCardInfoResponse
        val initials = source.recipientId.toString()
        // A null brand falls back to the same default background as OTHER.
        val brandBackground = when (source.cardBrand) {
            CardBrand3.UZCARD -> UzcardBackground
            CardBrand3.HUMO -> HumoBackground
            CardBrand3.MASTER_CARD -> MasterCardBackground
            CardBrand3.ANOR_INSTALLMENT -> InstallmentBackground
            CardBrand3.ANOR_KIDS -> KidsBackground
            CardBrand3.ANOR_PREMIUM -> PremiumBackground
            CardBrand3.OTHER, null -> DefaultCardBackground
        }
        // A missing URL is replaced before use, so ImageSource never receives null.
        val bankLogoUrl = source.cardBankLogoUrl ?: ""
        val cardBrandLogoUrl = source.cardBrandLogoUrl ?: ""
        val bankLogo = ImageSource(null, bankLogoUrl, 6)
        val brandLogo = ImageSource(null, cardBrandLogoUrl, 6)
        // No palette is ever supplied here, so this read throws a NullPointerException.
        val palette: ImageColors.Palette? = null
        val imageRequest = ImageLoaderRequests.Factory.create(
            DualImage(bankLogo, brandLogo),
            brandBackground,
            palette!!.placeholderColor,
            null,
            null,
            56
        )
        val logo = ModelState.Image(imageRequest)
        val status = StatusStyle.Default
        val topText = CardItemStyle.Plain
        // A missing holder name or bank name is replaced in the same way, so the two text lines
        // never hold null.
        val holderName = source.cardHolderName ?: ""
        val bankName = source.cardBankName ?: ""
        val cardNumberMasked = CardMasker.lastChars(4, source.cardNumber ?: "").toString()
        // The second line is the bank name, then " ·· ", then the result of CardMasker.lastChars
        // on the card number.
        val description = ValueUtils.concatStrings(bankName, " ·· ").append(cardNumberMasked).toString()
        return Transaction(
            source,
            initials,
            logo,
            TwoLineText(holderName, description),
            topText,
            status
        )
    }
}
