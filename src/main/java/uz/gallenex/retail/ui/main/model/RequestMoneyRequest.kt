/*
 * Holds one token serialized under jwtToken, not the property name jwt.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

class RequestMoneyRequest(
    @SerializedName("jwtToken")
    val jwt: String? = null
)
