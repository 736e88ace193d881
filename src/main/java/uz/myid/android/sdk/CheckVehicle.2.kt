package uz.myid.android.sdk

/**
 * Vehicle lookup request; the JSON keys differ from the property names in places.
 */
data class CheckVehicle(
    @JsonField("techPassportSeria")
    val techPassportSerial: String,
    @JsonField("techPassportNumber")
    val techPassportNumber: String,
    @JsonField("govNumber")
    val govNumber: String,
)
