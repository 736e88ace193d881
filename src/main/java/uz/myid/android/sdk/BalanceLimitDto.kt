package uz.myid.android.sdk

import kotlinx.serialization.Serializable

/**
 * One entry of a card balance answer's "accounts" list; the answer only carries the list, so the
 * entry holds no fields of its own.
 */
@Serializable
class BalanceLimitDto
