package uz.myid.android.sdk

import kotlinx.serialization.Serializable

/**
 * Only purpose may be null; the other three fields must always be set.
 */
@Serializable
internal class SaveDeclineReasonRequest(
    val clientId: String,
    val offerId: Long,
    val reasonId: String,
    val purpose: String?,
)
