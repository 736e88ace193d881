package uz.gallenex.retail.ui.main.fragments.home.model

import uz.myid.android.sdk.Jm4

/**
 * Only depositId may be null; operationType is always required when building this request.
 */
class RequestOperationAllowed (

    @Jm4("depositId")
    val depositId: String?,

    @Jm4("operationType")
    val operationType: String

)
