package uz.gallenex.retail.ui.credit.model

import uz.gallenex.retail.ui.main.model.ClientInfo
import uz.myid.android.sdk.Jm4

/**
 * The JSON keys "client_info" and "client_additional_info" map to the same-named fields. System,
 * products and client_info are non-null, while contacts and the additional info may be null.
 */
data class MessageContent(
        @Jm4("system")
        val system: System, @Jm4("products")
        val products: Products, @Jm4("contacts")
        val contacts: ArrayList<Contacts>?, @Jm4("client_info")
        val client_info: ClientInfo, @Jm4("client_additional_info")
        val client_additional_info: Client_additional_info?
)
