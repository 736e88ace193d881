package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * loan_amt is the only non-null field; term alone defaults to null, while the other nullable
 * fields must be passed explicitly.
 */
data class Products (
    @Jm4("product_id")
    val product_id: Long?,

    @Jm4("loan_amt")
    val loan_amt: Long,

    @Jm4("packageNumber")
    val packageNumber: Int?,

    @Jm4("packageid")
    val packageId: Int?,

    @Jm4("term")
    val term: Int? = null,
)
