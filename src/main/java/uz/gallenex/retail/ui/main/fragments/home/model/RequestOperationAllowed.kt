/*
 * Request body carrying an operation type and an optional deposit id. Gson leaves a null depositId
 * out of the JSON by default.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import com.google.gson.annotations.SerializedName


class RequestOperationAllowed (

    @SerializedName("depositId")
    val depositId: String?,

    @SerializedName("operationType")
    val operationType: String

)
