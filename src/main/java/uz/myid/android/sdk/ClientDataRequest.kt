/*
 * Groups contacts, a system block, client info, additional client info and a product list into one
 * request, each under its own serialized field name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName

internal class ClientDataRequest(
    @SerialName("contacts")
    private val contacts: List<Any>,
    @SerialName("system")
    private val system: InstallmentApplication,
    @SerialName("client_info")
    private val clientInfo: IdentityCheckRequest,
    @SerialName("client_additional_info")
    private val clientAdditionalInfo: CardsRequestBody,
    @SerialName("products")
    private val products: ProductsList,
)
