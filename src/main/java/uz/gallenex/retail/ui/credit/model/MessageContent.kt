/*
 * Groups the parts of one message payload: system data, products, contacts, client info and
 * additional client info.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName
import uz.gallenex.retail.ui.main.model.ClientInfo

/**
 * system, products and client_info are non-null with no defaults, while contacts and
 * client_additional_info may be null.
 */
data class MessageContent(
        @SerializedName("system")
        val system: System, @SerializedName("products")
        val products: Products, @SerializedName("contacts")
        val contacts: ArrayList<Contacts>?, @SerializedName("client_info")
        val client_info: ClientInfo, @SerializedName("client_additional_info")
        val client_additional_info: Client_additional_info?
)
