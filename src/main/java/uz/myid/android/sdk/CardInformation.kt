/*
 * Holds the bank and country names for a card, plus optional recipient bank and country names,
 * with serialized keys equal to the property names. Equality and hashing compare all four fields,
 * so two instances with the same names act as the same key in sets and maps.
 */
package uz.myid.android.sdk

class CardInformation(
    @SerializedName("bankName")
    private val bankName: String,

    @SerializedName("countryName")
    private val countryName: String,

    @SerializedName("recipientBankName")
    val recipientBankName: String?,

    @SerializedName("recipientCountryName")
    val recipientCountryName: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardInformation) {
            return false
        }
        val information = other
        return bankName == information.bankName && countryName == information.countryName && recipientBankName == information.recipientBankName && recipientCountryName == information.recipientCountryName
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash; a null recipient field contributes 0, which matches equals
        // treating two nulls as equal.
        var result =
            bankName.hashCode()
        result = 31 * result + countryName.hashCode()
        result = 31 * result + (recipientBankName?.hashCode() ?: 0)
        result = 31 * result + (recipientCountryName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CardInformation(name=$bankName, countryName=$countryName, recipientBankName=$recipientBankName, recipientCountryName=$recipientCountryName)"
    }
}
