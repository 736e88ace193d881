package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Holds the IP address from the response; null if the field is absent.
 */
data class IpifyResponse(
    @Jm4("ip")
    val ip: String?
)
