package uz.gallenex.feature.myhome.common.data.model.request

/** The place [order] of the home [myHomeId] in the user's list. */
data class HomeOrderRequest(
    val myHomeId: String,
    val order: Int,
)
