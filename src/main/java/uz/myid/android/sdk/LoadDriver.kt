package uz.myid.android.sdk

/**
 * The JSON names are fixed by the annotations; passportSerial is sent as "passportSeries".
 */
data class LoadDriver(
    @field:JsonName("birthDate")
    private val birthDate: String,
    @field:JsonName("passportSeries")
    private val passportSerial: String,
    @field:JsonName("passportNumber")
    private val passportNumber: String
)
