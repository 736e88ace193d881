/*
 * Response holding a request status and a success flag, with hand-written equality, hashing and
 * text form. Both fields start as null.
 */
package uz.myid.android.sdk

class RemoteRequestStatusResponse {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteRequestStatusResponse) return false

        // requestStatus is compared by identity, while success is compared with equals.
        if (requestStatus !== other.requestStatus) return false
        if (success != other.success) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, and the fields are combined with the 31 multiplier in the
        // order equals checks them.
        var result = requestStatus?.hashCode() ?: 0
        result = 31 * result + (success?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteRequestStatusResponse(requestStatus=$requestStatus, success=$success)"
    }

    val requestStatus: OnSpotPaymentState? = null
    val success: Boolean? = null
}
