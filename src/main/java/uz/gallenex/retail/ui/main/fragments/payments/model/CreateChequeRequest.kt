package uz.gallenex.retail.ui.main.fragments.payments.model

import java.io.Serializable
import java.util.HashMap
import uz.myid.android.sdk.Jm4

/**
 * The amount is a whole Long, while CreateChequeModel returns a Double amount. Currency is sent as
 * a String, but CreateChequeModel holds it as an Int.
 */
data class CreateChequeRequest(
    @Jm4("agentTranId")
    var agentTranId: String?,
    @Jm4("recipientId")
    val recipientId: String?,
    @Jm4("amount")
    var amount: Long?,
    @Jm4("account")
    val account: String?,
    @Jm4("params")
    val params: HashMap<String, String>?,
    @Jm4("currency")
    val currency: String?
):Serializable
