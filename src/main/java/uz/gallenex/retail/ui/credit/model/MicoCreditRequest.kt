package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * Success, Action and Method default to 1, "dbo" and "MicroloanDbo"; messageContent and
 * errorMessage have no default, so every caller must pass both, errorMessage even when null.
 */
data class MicoCreditRequest(

    @Jm4("InstanceID")
    val instanceID: String? = null,

    @Jm4("TransactionID")
    val transactionID: String? = null,

    @Jm4("MessageType")
    val messageType: String? = null,


    @Jm4("Success")
    val success: Int = 1,

    @Jm4("Action")
    val action: String = "dbo",

    @Jm4("Method")
    val method: String = "MicroloanDbo",

    @Jm4("MessageContent")
    val messageContent: MessageContent,

    @Jm4("ErrorMessage")
    val errorMessage: String?,
)
