/*
 * Holds one card record whose properties are filled from serialized data under the keys named in
 * each @SerializedName annotation. Every setter except the one for balances is private, so outside
 * code can read the values but cannot change them. toString, equals and hashCode all cover the
 * same 33 properties. Because equals and hashCode both read the lateinit token and maskedPan,
 * calling them before those two are set throws UninitializedPropertyAccessException.
 */
package uz.myid.android.sdk

class Card2 {

    /**
     * Defaults to 0 when the source has no "id" key; it is the first value folded into hashCode.
     */
    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("extClientId")
    var externalClientId: String? = null
        private set

    /**
     * lateinit with no default, so this must be assigned before anything reads it, including
     * toString, equals and hashCode.
     */
    @SerializedName("token")
    lateinit var token: String
        private set

    @SerializedName("name")
    var cardName: String? = null
        private set

    @SerializedName("tokenExpiryDate")
    var tokenExpiryDate: String? = null
        private set

    /**
     * Like token, this is lateinit and must be set before the card is printed, compared or hashed.
     */
    @SerializedName("maskedPan")
    lateinit var maskedPan: String
        private set

    @SerializedName("maskingAlg")
    var maskingAlg: Int? = null
        private set

    @SerializedName("status")
    var status: String? = null
        private set

    @SerializedName("phone")
    var phone: String? = null
        private set

    @SerializedName("cardHolder")
    var cardHolder: String? = null
        private set

    @SerializedName("cardBrand")
    var cardBrand: String? = null
        private set

    @SerializedName("cardIssuingBank")
    var cardIssuingBank: String? = null
        private set

    @SerializedName("productType")
    var productType: String? = null
        private set

    @SerializedName("expireDate")
    var expireDate: String? = null
        private set

    @SerializedName("activatedDate")
    var activatedDate: String? = null
        private set

    /**
     * Non-null with a 0.0 default, unlike balanceOther, which stays null when its key is absent.
     */
    @SerializedName("balance")
    var balance: Double = 0.0
        private set

    @SerializedName("balanceOther")
    var balanceOther: Double? = null
        private set

    @SerializedName("bin")
    var bin: String? = null
        private set

    @SerializedName("sms")
    var sms: Boolean? = null
        private set

    @SerializedName("currency")
    var currency: String? = null
        private set

    @SerializedName("active")
    var active: Boolean? = null
        private set

    @SerializedName("statusCode")
    var statusCode: String? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("isPrimary")
    var isPrimary: Boolean? = null
        private set

    /**
     * The only property with a public setter. Changing it after the card has been put in a
     * hash-based set or map changes the card's hash code.
     */
    @SerializedName("balances")
    var balances: List<Any>? = null

    /**
     * The key is just "uz", and "ru" and "en" below work the same way; toString prints these three
     * under the short keys too.
     */
    @SerializedName("uz")
    var nameUz: String? = null
        private set

    @SerializedName("ru")
    var nameRu: String? = null
        private set

    @SerializedName("en")
    var nameEn: String? = null
        private set

    @SerializedName("color")
    var color: Int? = null
        private set

    @SerializedName("validity")
    var validity: Int? = null
        private set

    @SerializedName("currencyCode")
    var currencyCode: Int? = null
        private set

    @SerializedName("isDefaultCard")
    var isDefaultCard: Boolean? = null
        private set

    @SerializedName("username")
    var username: String? = null
        private set

    /**
     * The labels follow the serialized keys rather than the property names: cardName prints as
     * name and externalClientId as extClientId. The stopCause entry is fixed text with no property
     * behind it.
     */
    override fun toString(): String {
        return "Card(" +
                "id=$id, " +
                "token=$token, " +
                "tokenExpiryDate=$tokenExpiryDate, " +
                "name=$cardName, " +
                "maskedPan=$maskedPan, " +
                "maskingAlg=$maskingAlg, " +
                "status=$status, " +
                "phone=$phone, " +
                "balance=$balance, " +
                "balanceOther=$balanceOther, " +
                "sms=$sms, " +
                "bin=$bin, " +
                "username=$username, " +
                "color=$color, " +
                "expireDate=$expireDate, " +
                "active=$active, " +
                "activatedDate=$activatedDate, " +
                "isDefaultCard=$isDefaultCard, " +
                "cardHolder=$cardHolder, " +
                "cardIssuingBank=$cardIssuingBank, " +
                "cardBrand=$cardBrand, " +
                "productType=$productType, " +
                "isPrimary=$isPrimary, " +
                "stopCause=null, " +
                "statusCode=$statusCode, " +
                "currency=$currency, " +
                "currencyCode=$currencyCode, " +
                "ru=$nameRu, " +
                "en=$nameEn, " +
                "uz=$nameUz, " +
                "extClientId=${externalClientId}, " +
                "validity=${validity}, " +
                "message=$message, " +
                "balances=${balances}" +
                ")"
    }

    /**
     * Two cards are equal only when all 33 properties match. Reference equality is checked first,
     * and any non-Card2 argument, including null, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Card2) return false

        if (id != other.id) return false
        if (token != other.token) return false
        if (tokenExpiryDate != other.tokenExpiryDate) return false
        if (cardName != other.cardName) return false
        if (maskedPan != other.maskedPan) return false
        if (maskingAlg != other.maskingAlg) return false
        if (status != other.status) return false
        if (phone != other.phone) return false
        // compareTo is used here instead of != so that equals agrees with balance.hashCode(). With
        // compareTo, NaN equals NaN, and 0.0 and -0.0 count as different, just as their hash codes
        // do.
        if (balance.compareTo(other.balance) != 0) return false
        if (balanceOther != other.balanceOther) return false
        if (sms != other.sms) return false
        if (bin != other.bin) return false
        if (username != other.username) return false
        if (color != other.color) return false
        if (expireDate != other.expireDate) return false
        if (active != other.active) return false
        if (activatedDate != other.activatedDate) return false
        if (isDefaultCard != other.isDefaultCard) return false
        if (cardHolder != other.cardHolder) return false
        if (cardIssuingBank != other.cardIssuingBank) return false
        if (cardBrand != other.cardBrand) return false
        if (productType != other.productType) return false
        if (isPrimary != other.isPrimary) return false
        if (null != null) return false
        if (statusCode != other.statusCode) return false
        if (currency != other.currency) return false
        if (currencyCode != other.currencyCode) return false
        if (nameRu != other.nameRu) return false
        if (nameEn != other.nameEn) return false
        if (nameUz != other.nameUz) return false
        if (externalClientId != other.externalClientId) return false
        if (validity != other.validity) return false
        if (message != other.message) return false
        // List equality compares the elements in order, so two lists holding equal elements in a
        // different order make the cards unequal.
        if (balances != other.balances) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold, in the same order as equals, and a null property adds 0.
     * For example, id 5 gives a starting result of 5, because a Long's hash is its high and low 32
     * bits combined with xor, and the next step is 31 * 5 + token.hashCode().
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + (tokenExpiryDate?.hashCode() ?: 0)
        result = 31 * result + (cardName?.hashCode() ?: 0)
        result = 31 * result + maskedPan.hashCode()
        result = 31 * result + (maskingAlg?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + balance.hashCode()
        result = 31 * result + (balanceOther?.hashCode() ?: 0)
        result = 31 * result + (sms?.hashCode() ?: 0)
        result = 31 * result + (bin?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (expireDate?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (activatedDate?.hashCode() ?: 0)
        result = 31 * result + (isDefaultCard?.hashCode() ?: 0)
        result = 31 * result + (cardHolder?.hashCode() ?: 0)
        result = 31 * result + (cardIssuingBank?.hashCode() ?: 0)
        result = 31 * result + (cardBrand?.hashCode() ?: 0)
        result = 31 * result + (productType?.hashCode() ?: 0)
        result = 31 * result + (isPrimary?.hashCode() ?: 0)
        // A constant 0 takes the position that matches stopCause in toString, so the hash would
        // change if this step were removed.
        result = 31 * result + 0
        result = 31 * result + (statusCode?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (nameRu?.hashCode() ?: 0)
        result = 31 * result + (nameEn?.hashCode() ?: 0)
        result = 31 * result + (nameUz?.hashCode() ?: 0)
        result = 31 * result + (externalClientId?.hashCode() ?: 0)
        result = 31 * result + (validity?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (balances?.hashCode() ?: 0)
        return result
    }
}
