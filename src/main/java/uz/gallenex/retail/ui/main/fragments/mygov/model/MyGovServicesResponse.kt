package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.Jm4

/**
 * Catalogue entry; categoryId groups services, methodName is sent back in requests.
 */
data class MyGovServicesResponse(
    @Jm4("categoryId")
    val categoryId: Long,
    @Jm4("serviceName")
    val serviceName: String,
    @Jm4("methodName")
    val methodName: String,
)
