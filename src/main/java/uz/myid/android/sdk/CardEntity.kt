/*
 * Holds one card as stored in the card cache and turns it into the legacy card models. The primary
 * constructor takes the entity's own field names and the secondary one takes the cache's names;
 * both produce the same state. toAbstractCard chooses a model class from the product type, BIN
 * checks and brand. It also parses the expiry text into a date and passes the computed amount. The
 * CardInfo overrides read the same private fields.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Locale
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.gallenex.legacy.card.api.models.anor.AnorUzCard
import uz.gallenex.legacy.card.api.models.card.HumoCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.legacy.card.api.models.card.VisaCard

/**
 * As a data class, equals, hashCode and copy use all nineteen constructor values, the private ones
 * included.
 */
data class CardEntity(
    override val id: Long,
    override val identifier: String,
    private val amountValue: Long?,
    override val name: String,
    private val bin: String,
    override val token: String,
    private val active: Boolean?,
    private val dateOfExpire: String,
    val realPan: String?,
    private val currencyName: String?,
    private val currencyCode: Int?,
    private val cardIssuingBank: String,
    override val maskedPan: String,
    override val phone: String?,
    private val holder: String?,
    private val cardBrand: String?,
    private val productType: String?,
    private val isVirtual: Boolean?,
    private val username: String,
) : CardInfo {

    /** The card cache's names for the same fields (CardInfoMapper). */
    constructor(
        id: Long,
        hashId: String,
        amountValue: Long?,
        cardName: String,
        cardMask: String,
        cardToken: String,
        isActiveCard: Boolean,
        cardExpiringDate: String,
        realPan: String?,
        currencyName: String?,
        currencyCode: Int?,
        cardIssuingBank: String,
        maskedPan: String,
        phone: String?,
        cardHolder: String?,
        cardBrand: String?,
        productType: String?,
        virtual: Boolean?,
        username: String,
    ) : this(
        id = id, identifier = hashId, amountValue = amountValue, name = cardName, bin = cardMask,
        token = cardToken, active = isActiveCard, dateOfExpire = cardExpiringDate, realPan = realPan,
        currencyName = currencyName, currencyCode = currencyCode, cardIssuingBank = cardIssuingBank,
        maskedPan = maskedPan, phone = phone, holder = cardHolder, cardBrand = cardBrand,
        productType = productType, isVirtual = virtual, username = username,
    )

    /**
     * The key is the identifier (the cache's hashId), not the numeric id.
     */
    override fun getKey(): String = identifier

    /**
     * The legacy card model for this card: an installment card, a Tria (Humo) card, the bank's own
     * Mastercard or Uzcard, a Visa card, another bank's Uzcard, else a Humo card. A card is blocked
     * when it is not active; the expiry is MMYY (YYMM for Uzcard numbers).
     */
    // Another bank's Uzcard shows that bank's logo, found by the card's BIN as the cards list does.
    fun toAbstractCard(): AbstractCard {
        // Only an explicit false blocks the card, so a null active leaves it unblocked.
        val blocked = active == false
        // A null isVirtual counts as not virtual, and only the four Anor models receive this flag.
        val virtualCard = isVirtual == true
        // A new formatter is made on each call, and runCatching turns a ParseException from
        // unparseable text into a null expiry instead of failing the whole mapping.
        val expire = runCatching {
            // The pattern depends on the masked PAN's first four digits: with yyMM, "2704" reads
            // as April 2027, while with MMyy, "0427" gives that same date.
            SimpleDateFormat(if (maskedPan.startsWith("8600")) "yyMM" else "MMyy", Locale.US).parse(dateOfExpire)
        }.getOrNull()
        // Branches are tried in order and the first match wins. An INSTALLMENT product becomes
        // AnorInstallmentCard whatever its brand, and a BIN passing either Tria check wins over
        // any brand.
        return when {
            productType == "INSTALLMENT" -> AnorInstallmentCard(
                id, identifier, amount, expire, blocked, virtualCard, bin, token, realPan, maskedPan, name, phone,
                holder, username,
            )
            bin.isPrefix98606004() || bin.isPrefix98606067() -> AnorTriaCard(
                id, identifier, amount, expire, blocked, virtualCard, bin, token, realPan, maskedPan, name, phone,
                holder, username,
            )
            cardBrand == "MASTERCARD" || cardBrand == "MASTER_CARD" -> AnorMasterCard(
                id, identifier, amount, expire, blocked, virtualCard, bin, token, realPan, maskedPan, name, phone,
                holder, username,
            )
            // An UZCARD whose BIN fails isPrefix56146835 goes on to the plain UzCard branch below.
            cardBrand == "UZCARD" && bin.isPrefix56146835() -> AnorUzCard(
                id, identifier, amount, expire, blocked, virtualCard, bin, token, realPan, maskedPan, name, phone,
                holder, username,
            )
            // Brands are compared as exact, case-sensitive strings, so a null or unlisted brand
            // falls through to HumoCard.
            cardBrand == "VISA" || cardBrand == "TKB_VISA" || cardBrand == "ANOR_VISA" -> VisaCard(
                id, identifier, amount, expire, blocked, bin, token, realPan, maskedPan, name, phone, holder, username,
            )
            // Only this model gets a logo URL, built by LogoUrlBuilder from the base URL, the BIN
            // and ".png", along with the raw expiry text.
            cardBrand == "UZCARD" -> UzCard(
                id, identifier, amount, expire, blocked, bin, token, realPan, maskedPan, name, phone, holder, username,
                LogoUrlBuilder.buildUrl(BANK_LOGO_URL, bin, ".png"), dateOfExpire,
            )
            else -> HumoCard(
                id, identifier, amount, expire, blocked, bin, token, realPan, maskedPan, name, phone, holder, username,
            )
        }
    }

    override val currency: String
        get() = bin

    override val isDefault: Boolean
        get() = active == false

    override val bankName: String?
        get() = holder

    override val accountId: String
        get() = username

    /**
     * A missing amount becomes 0. The currency comes from its name first, then from its numeric
     * code when the name yields none, and otherwise is UNKNOWN.
     */
    override val amount: Amount
        get() = Amount(
            value = amountValue ?: 0L,
            currency = currencyName?.let { Currency.fromValue(it) }
                ?: currencyCode?.let { Currency.fromCode(it) }
                ?: Currency.UNKNOWN,
        )
}

/**
 * File-private base handed with the BIN and ".png" to LogoUrlBuilder for the plain UzCard logo.
 */
private const val BANK_LOGO_URL = "https://retail.cardbank.example/images/logo/"
