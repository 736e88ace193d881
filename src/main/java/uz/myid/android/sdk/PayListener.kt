package uz.myid.android.sdk

import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest

/** The host of the legacy pay screen: it pays [recipient]'s check from [cardDTO] when Pay is pressed. */
fun interface PayListener {
    fun onPayClicked(recipient: Recipient, cardDTO: Payable, checkRequest: CheckRequest)
}
