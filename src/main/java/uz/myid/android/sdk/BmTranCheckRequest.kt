/*
 * Defines a serializable request body in which every field but currency is optional and defaults
 * to null, with an optional nested params object.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName replaces the Kotlin class name as this type's serial name, for
 * example in polymorphic encoding.
 */
@Serializable
@SerialName("uz.gallenex.feature.payment.mobile.main.impl.data.rest.request.BmTranCheckRequest")
class BmTranCheckRequest(
    val agentTranId: String? = null,
    val recipientId: String? = null,
    val amount: Long? = null,
    val account: String? = null,
    val params: Params? = null,
    val currency: String = "860"
) {
    /**
     * Its properties are written under the keys BRANCH_ID, INTERNET_PACKAGE and pay_amount instead
     * of their property names.
     */
    @Serializable
    @SerialName("uz.gallenex.feature.payment.mobile.main.impl.data.rest.request.BmTranCheckRequest.Params")
    class Params(
        @SerialName("BRANCH_ID")
        val branchId: String? = null,
        @SerialName("INTERNET_PACKAGE")
        val internetPackage: String? = null,
        @SerialName("pay_amount")
        val payAmount: Long? = null
    )
}
