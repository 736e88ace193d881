package uz.myid.android.sdk

import kotlinx.serialization.Serializable

/** The credit product that an Elma message content names; offers are matched to it by id. */
@Serializable
class ProductList(
    val product_id: Long? = null,
)
