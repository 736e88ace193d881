package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

/*
 * Written (no file held them): the card order of the TRIA form (ClickDispatcher case 26), built
 * as the virtual order's OrderVirtualCardRequest is: the channel ("dbo"), the card product's method
 * name and the message with the client, product, address, delivery and device parts.
 */
data class OrderTriaRequest(
    @SerializedName("channel")
    val channel: String,
    @SerializedName("method")
    val method: String,
    @SerializedName("message")
    val message: MessageContent
)

/** The order's message: a debit card's delivery goes in tria, a Mastercard's in master. */
data class MessageContent(
    @SerializedName("client_info")
    val clientInfo: ClientInfo,
    @SerializedName("product")
    val product: MessageContentProduct?,
    @SerializedName("client_additional_info")
    val clientAdditionalInfo: ClientAdditionalInfo,
    @SerializedName("contacts")
    val contacts: List<String>?,
    @SerializedName("tria")
    val tria: Tria?,
    @SerializedName("master")
    val master: Tria?,
    @SerializedName("system_info")
    val systemInfo: SystemInfo
)

/** The ordered product: whether the card is virtual. */
data class MessageContentProduct(
    @SerializedName("is_virtual")
    val isVirtual: Boolean
)
