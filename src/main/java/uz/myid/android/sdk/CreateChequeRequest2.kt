package uz.myid.android.sdk

import java.io.Serializable

/**
 * A payment prepared for a cheque and kept as a saved service of a home: the operation, the
 * sender's card, the phone that gets the notice, the amount in tiyin and the recipient's
 * fields ([extras]).
 */
data class CreateChequeRequest2(
    val infoDsc: String?,
    val operationId: String,
    val senderPan: String?,
    val senderCuid: String?,
    val notificationPhoneNumber: String?,
    val comission: Long,
    val extras: HashMap<String, String>,
) : Serializable {
    /** The payment's name in its home (the my-home service's field), read from its JSON. */
    val name: String? = null

    /** The operation this payment belongs to. */
    val orderId: String
        get() = operationId
}
