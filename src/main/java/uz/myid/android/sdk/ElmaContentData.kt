/*
 * Holds a credit-product response: system data, product list, contacts, client info, extra client
 * info and a pay-by-this-card flag. Every field defaults to null, so keys missing from JSON decode
 * as null. Three snake_case keys map to camelCase properties. The hand-written equals, hashCode
 * and toString give it data-class-style value behaviour.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is a fully qualified class path rather than this class's own name.
 */
@Serializable
@SerialName("uz.gallenex.feature.main.data.datasource.rest.product.credit.response.ElmaContentData")
class ElmaContentData(
    val system: SystemData? = null,
    val products: ProductList? = null,
    val contacts: ContactsData? = null,
    @SerialName("client_info")
    val clientInfo: ClientInfoData? = null,
    @SerialName("client_additional_info")
    val clientAdditionalInfo: ClientAdditionalInfoData? = null,
    @SerialName("pay_by_this_card")
    val payByThisCard: Boolean? = null,
) {
    companion object {}

    /**
     * Two instances are equal only when all six fields match, with null matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ElmaContentData) return false
        if (system != other.system) return false
        if (products != other.products) return false
        if (contacts != other.contacts) return false
        if (clientInfo != other.clientInfo) return false
        if (clientAdditionalInfo != other.clientAdditionalInfo) return false
        if (payByThisCard != other.payByThisCard) return false
        return true
    }

    /**
     * Folds the six field hashes with multiplier 31, counting null as 0. An all-null instance
     * therefore hashes to 0, since each step gives 31*0+0.
     */
    override fun hashCode(): Int {
        var result = system?.hashCode() ?: 0
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + (contacts?.hashCode() ?: 0)
        result = 31 * result + (clientInfo?.hashCode() ?: 0)
        result = 31 * result + (clientAdditionalInfo?.hashCode() ?: 0)
        result = 31 * result + (payByThisCard?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ElmaContentData(system=$system, products=$products, contacts=$contacts, clientInfo=$clientInfo, clientAdditionalInfo=$clientAdditionalInfo, payByThisCard=$payByThisCard)"
    }
}
