/*
 * Maps one product entry from JSON, in which the packageId property is written under the lowercase
 * key packageid.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


/**
 * loan_amt is the only non-null field, and only term defaults to null.
 */
data class Products (
    @SerializedName("product_id")
    val product_id: Long?,

    @SerializedName("loan_amt")
    val loan_amt: Long,

    @SerializedName("packageNumber")
    val packageNumber: Int?,

    @SerializedName("packageid")
    val packageId: Int?,

    @SerializedName("term")
    val term: Int? = null,
)
