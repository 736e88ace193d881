package uz.myid.android.sdk

/**
 * A driver's personal and licence data as the insurance service returns it; absent values are
 * null.
 */
data class DriverInfo(
    val name: String?,
    val patronym: String?,
    val surname: String?,
    val pinfl: String?,
    val licDate: String?,
    val licSerial: String?,
    val licNumber: String?
) {
    /**
     * Series and number together, as the licence is typed ("AB1234567").
     */
    val licenseText: String
        get() = licSerial.orEmpty() + licNumber.orEmpty()
}
