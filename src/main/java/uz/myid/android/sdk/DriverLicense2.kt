package uz.myid.android.sdk

/**
 * Each field is kept as a string exactly as it arrives.
 */
data class DriverLicense(
    val serial: String,
    val number: String,
    val issueDate: String
)
