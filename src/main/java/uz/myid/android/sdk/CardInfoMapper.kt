/*
 * Turns one card response into a list holding at most one card entity, used either as a function
 * object or through the companion helper. A card is kept only when both its product type and its
 * brand appear in the fixed lists below. If the type or brand is not listed, or a
 * NullPointerException is thrown while the entity is built, the result is an empty list.
 */
package uz.myid.android.sdk

class CardInfoMapper : Function1<CardResponse3, List<CardEntity>> {
    override fun invoke(cardItemData: CardResponse3): List<CardEntity> =
        cardItemData.toCardInfoList()

    private fun CardResponse3.toCardInfoList(): List<CardEntity> {
        val productTypes =
            listOf(
                "DEBIT",
                "INSTALLMENT",
            )
        val brandTypes =
            listOf(
                "HUMO",
                "UZCARD",
                "VISA",
                "MASTERCARD",
                "MASTER_CARD",
                "TKB_VISA",
                "ANOR_VISA",
            )
        return try {
            // A value outside either list gives no cards rather than an error; for example,
            // product "CREDIT" with brand "VISA" returns an empty list.
            if (productType !in productTypes || cardBrand !in brandTypes) return emptyList()
            // A missing id becomes 0, while hashId is the string of the raw id, so a null id gives
            // "null". A null active flag counts as active, but the card also needs status exactly
            // "VALID".
            listOf(
                CardEntity(
                    id = this.id ?: 0L,
                    hashId = this.id.toString(),
                    amountValue = this.amountValue,
                    cardName = this.name.orEmpty(),
                    cardMask = this.bin.orEmpty(),
                    cardToken = this.token.orEmpty(),
                    isActiveCard =
                        (this.active == null || this.active) && this.status == "VALID",
                    cardExpiringDate = this.dateOfExpire.orEmpty(),
                    realPan = this.realPan,
                    currencyName = this.currencyName,
                    currencyCode = this.currencyCode,
                    cardIssuingBank = this.cardIssuingBank.orEmpty(),
                    maskedPan = this.maskedPan.orEmpty(),
                    phone = this.phone,
                    cardHolder = this.cardHolder,
                    cardBrand = this.cardBrand,
                    productType = this.productType,
                    virtual = this.virtual,
                    username = this.username.orEmpty(),
                ),
            )
        } catch (e: NullPointerException) {
            // A null dereference while building the entity is reported as no cards, the same
            // result as a rejected type or brand.
            emptyList()
        }
    }

    companion object {
        /**
         * Makes a new mapper on each call and gives the same result as invoking an instance.
         */
        fun toCardInfoList(response: CardResponse3): List<CardEntity> = CardInfoMapper()(response)
    }
}
