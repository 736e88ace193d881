package uz.myid.android.sdk

/**
 * Every field defaults to null, so a response with missing keys still builds.
 */
data class PermissionCheckData(
    @JvmField val cardType: String? = null,
    @JvmField val cardPan: String? = null,
    @JvmField val expiry: String? = null,
) : ApiResponse
