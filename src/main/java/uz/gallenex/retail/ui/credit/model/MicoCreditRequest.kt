/*
 * Describes a credit request envelope as Gson maps it to JSON, with each property written under
 * its capitalised key.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


/**
 * Success, Action and Method have fixed defaults, while messageContent and errorMessage have none
 * and must always be passed.
 */
data class MicoCreditRequest(

    @SerializedName("InstanceID")
    val instanceID: String? = null,

    @SerializedName("TransactionID")
    val transactionID: String? = null,

    @SerializedName("MessageType")
    val messageType: String? = null,


    @SerializedName("Success")
    val success: Int = 1,

    @SerializedName("Action")
    val action: String = "dbo",

    @SerializedName("Method")
    val method: String = "MicroloanDbo",

    @SerializedName("MessageContent")
    val messageContent: MessageContent,

    @SerializedName("ErrorMessage")
    val errorMessage: String?,
)
