/*
 * A payment event that carries a check, its recipient and the check request. equals, hashCode and
 * toString cover all three values the way a data class would, so two events with equal contents
 * count as the same event.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.payment.CheckDTO
import uz.myid.android.sdk.AttoControlSideEffect as PaymentEvent
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest

class LaunchAttoPay(
    checkDTO: CheckDTO,
    recipient: Recipient,
    checkRequest: CheckRequest,
): PaymentEvent {
    val recipient: Recipient = recipient
    val checkDTO: CheckDTO = checkDTO
    val checkRequest: CheckRequest = checkRequest

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LaunchAttoPay) return false
        if (recipient != other.recipient) return false
        if (checkDTO != other.checkDTO) return false
        if (checkRequest != other.checkRequest) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash combines the same three fields that equals compares, with a multiplier of 31,
        // which keeps hashCode consistent with equals.
        var result = recipient.hashCode()
        result = 31 * result + checkDTO.hashCode()
        result = 31 * result + checkRequest.hashCode()
        return result
    }

    override fun toString(): String {
        return "LaunchAttoPay(recipient=$recipient, checkDTO=$checkDTO, checkRequest=$checkRequest)"
    }
}
