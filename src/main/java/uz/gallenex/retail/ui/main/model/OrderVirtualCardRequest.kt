package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

/**
 * The virtual card order (OrderCardFragment, MasterCardOrderClickListener): the channel ("dbo"), the
 * card product's method name (for example "MastercardKBVirtual") and the message with the device,
 * product and client parts.
 */
data class OrderVirtualCardRequest(
    @SerializedName("channel")
    val channel: String,
    @SerializedName("method")
    val method: String,
    @SerializedName("message")
    val message: VirtualMessageContent
)

data class VirtualMessageContent(
    @SerializedName("system_info")
    val systemInfo: SystemInfo,
    @SerializedName("product")
    val product: VirtualProduct,
    @SerializedName("client_info")
    val clientInfo: ClientInfo
)

/** The ordered product: whether the card is virtual. */
data class VirtualProduct(
    @SerializedName("is_virtual")
    val isVirtual: Boolean
)
