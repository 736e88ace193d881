package uz.myid.android.sdk

import kotlinx.serialization.Serializable

/** The text that a credit history entry carries for the client. */
@Serializable
class CreditMessage(val text: String? = null)
