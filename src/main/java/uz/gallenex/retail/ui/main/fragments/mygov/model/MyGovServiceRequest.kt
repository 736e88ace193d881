package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.Jm4

/**
 * Wraps a base request with the method name that selects the service.
 */
data class MyGovServiceRequest(
        @Jm4("methodName")
    val methodName: String,
    @Jm4("baseRequest")
    val baseRequest: MyGovBaseRequest
)
