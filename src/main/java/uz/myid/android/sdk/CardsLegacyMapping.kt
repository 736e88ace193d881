package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/** A card as the card cache receives it (CardInfoMapper's input). */
data class CardResponse3(
    val id: Long? = null,
    val amountValue: Long? = null,
    val name: String? = null,
    val bin: String? = null,
    val token: String? = null,
    val active: Boolean? = null,
    val status: String? = null,
    val dateOfExpire: String? = null,
    val realPan: String? = null,
    val currencyName: String? = null,
    val currencyCode: Int? = null,
    val cardIssuingBank: String? = null,
    val maskedPan: String? = null,
    val phone: String? = null,
    val cardHolder: String? = null,
    val cardBrand: String? = null,
    val productType: String? = null,
    val virtual: Boolean? = null,
    val username: String? = null,
)

/** The card in the card cache's form; the balance is kept as the amount the cards list shows. */
fun Card.toCardResponse(): CardResponse3 = CardResponse3(
    id = id,
    amountValue = balance.toLong(),
    name = name,
    bin = bin,
    token = token,
    active = active,
    status = status,
    dateOfExpire = expireDate,
    currencyName = currency,
    currencyCode = currencyCode,
    cardIssuingBank = cardIssuingBank,
    maskedPan = maskedPan,
    phone = phone,
    cardHolder = cardHolder,
    cardBrand = cardBrand,
    productType = productType,
    virtual = isVirtual,
    username = username,
)

fun CardInfoMapper.toCardInfoList(response: CardResponse3): List<CardEntity> = invoke(response)

/** The card cache's entries as the legacy card models that the transfer screens take. */
class CardMapper2 : (CardEntity) -> AbstractCard {
    override fun invoke(entity: CardEntity): AbstractCard = entity.toAbstractCard()

    fun toInstance(entity: CardEntity): AbstractCard = invoke(entity)

    companion object {
        fun toAbstractCard(entity: CardEntity): AbstractCard = entity.toAbstractCard()
    }
}

fun AccountToSummaryMapper.toSummary(response: WalletResponse3): WalletEntity = invoke(response)

fun WalletMapper.toWallet(entity: WalletEntity): AbstractWallet = invoke(entity)

/** The address of a bank's logo: the logo folder, the card's BIN and the image type. */
object LogoUrlBuilder {
    fun buildUrl(baseUrl: String, bin: String?, extension: String): String = baseUrl + bin.orEmpty() + extension
}
