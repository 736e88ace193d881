/*
 * Holds a birth date plus passport series and number; passportSerial is serialized under the name
 * passportSeries.
 */
package uz.myid.android.sdk

data class LoadDriver(
    @field:SerializedName("birthDate")
    private val birthDate: String,
    @field:SerializedName("passportSeries")
    private val passportSerial: String,
    @field:SerializedName("passportNumber")
    private val passportNumber: String
)
