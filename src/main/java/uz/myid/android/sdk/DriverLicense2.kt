package uz.myid.android.sdk

/**
 * A driving licence's series, number and issue date (dd.MM.yyyy).
 */
data class DriverLicense2(
    val licenseSeries: String,
    val licenseNumber: String,
    val issueDate: String?
) {
    val serial: String
        get() = licenseSeries

    val number: String
        get() = licenseNumber
}
