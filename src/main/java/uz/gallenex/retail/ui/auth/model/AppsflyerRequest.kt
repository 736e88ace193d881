package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * The property phoneNumber is sent under the key "username", not "phoneNumber".
 */
data class AppsflyerRequest(
    @Jm4("username")  val phoneNumber: String,
    @Jm4("appsFlyerId") val appsFlyerId: String
)
