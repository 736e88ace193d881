/*
 * Maps a card response to a list holding one card entity, or to an empty list when the product
 * type is neither DEBIT nor INSTALLMENT. Missing fields get defaults such as empty text, 0, active
 * true and not virtual.
 */
package uz.myid.android.sdk

class TransactionDtoMapper : (CardResponse) -> List<CardEntity2?> {
    override fun invoke(input: CardResponse) = try {
        // A null productType is not in the list, so that card maps to nothing. In the entity,
        // nameRu is taken from username, and colors are joined with commas, so ["a","b"] becomes
        // "a,b".
        if (input.productType in listOf(
                "DEBIT",
                "INSTALLMENT"
            )
        ) BuilderUtils.singleList(
            CardEntity2(
                id = input.cardId.toString(),
                cardId = input.cardId ?: 0,
                token = input.token ?: "",
                name = input.name ?: "",
                phone = input.phone ?: "",
                bin = input.bin ?: "",
                nameRu = input.username ?: "",
                color = input.color ?: 0,
                active = input.active ?: true,
                cardHolder = input.cardHolder ?: "",
                cardBrand = input.cardBrand ?: "",
                productType = input.productType ?: "",
                isVirtual = input.isVirtual ?: false,
                cardIssuingBank = input.cardIssuingBank ?: "",
                maskedPan = input.maskedPan ?: "",
                realPan = input.realPan ?: "",
                bankCode = input.bankCode ?: "",
                colors = (input.colors ?: emptyList()).joinToString(","),
                cardBrandLogoUrl = input.cardBrandLogoUrl ?: "",
                cardBankLogoUrl = input.cardBankLogoUrl ?: "",
                currency = input.currency,
                currencyCode = input.currencyCode,
                phone2 = input.phone,
                expireDate = input.expireDate,
            )
        ) else emptyList()
    } catch (_: NullPointerException) {
        // A NullPointerException anywhere in the mapping yields an empty list rather than an
        // error.
        emptyList()
    }
}
