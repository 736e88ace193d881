package uz.myid.android.sdk

/**
 * A driver's name as the insurance service returns it for a passport.
 */
data class DriverFullName(
    val firstName: String,
    val middleName: String,
    val lastName: String
)
