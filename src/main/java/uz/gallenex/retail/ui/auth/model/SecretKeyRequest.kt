package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Request body; each field is serialized under the key named in its Jm4 annotation.
 */
data class SecretKeyRequest(

    @Jm4("secretKey")
    val secretKey: String,

    @Jm4("login")
    val login: String,

    @Jm4("deviceToken")
    val deviceToken: String,

    )
