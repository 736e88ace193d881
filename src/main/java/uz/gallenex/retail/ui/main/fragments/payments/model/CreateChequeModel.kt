package uz.gallenex.retail.ui.main.fragments.payments.model

import java.io.Serializable
import uz.myid.android.sdk.Jm4

/**
 * Each property maps to the JSON key named in its Jm4 annotation. Renaming a property is safe, but
 * changing an annotation value breaks parsing of that key.
 */
data class CreateChequeModel (
    @Jm4("id")
    val id: Long,
    @Jm4("recipientShortName")
    val recipientShortName: String,
    @Jm4("sessionId")
    val sessionId: String,
    @Jm4("amount")
    val amount: Double,
    @Jm4("account")
    val account: String,
    @Jm4("currency")
    val currency: Int,
    @Jm4("extId")
    val extId: String,
    @Jm4("requestTime")
    val requestTime: String,
    @Jm4("responseTime")
    val responseTime: String,
    @Jm4("responseText")
    val responseText: String,
    @Jm4("success")
    val success: Boolean,
    @Jm4("status")
    val status: String,
    @Jm4("data")
    val data: Any?,
    @Jm4("getawayName")
    val getawayName: String?,
    @Jm4("sender")
    val sender: Item?,
    @Jm4("receiver")
    val receiver: Item?,
    @Jm4("recipientLogoUrl")
    var recipientLogoUrl: String? = null,
    @Jm4("shared_card")
    val shared_card: String? = null,
    @Jm4("agentTranId")
    val agentTranId: String? = null,
    @Jm4("transactionId")
    val transactionId: String? = null,
):Serializable
