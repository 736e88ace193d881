/*
 * Holds one parsed machine-readable zone, dates left as raw strings, with four flags telling which
 * checked fields passed validation; only the two optional-data fields may be null.
 */
package uz.myid.android.sdk

data class Mrz(
    val format: DocumentFormat,
    val documentType: DocumentType,
    val countryCode: String,
    val surnames: String,
    val givenNames: String,
    val documentNumber: String,
    val nationalityCountryCode: String,
    val birthdate: String,
    val sex: Sex2,
    val expiryDate: String,
    val optionalData: String?,
    val optionalData2: String?,
    val key: String,
    val mrzString: String,
    val documentNumberHashValid: Boolean,
    val birthdateHashValid: Boolean,
    val expiryDateHashValid: Boolean,
    val finalHashValid: Boolean,
)
