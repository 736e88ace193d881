/*
 * Actions for a QR payment flow: start from arguments, fetch or pick a recipient, submit a
 * payment, retry and dismiss.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs

internal interface TezQrPayActions {
    fun start(args: TezQrPayArgs)
    fun requestRecipient(phone: String?): ResultLoader<NavResult>
    fun selectRecipient(recipient: Recipient)
    fun submitPayment(request: PaymentRequest): ResultLoader<CardNavResult>
    fun retry()
    fun dismiss()
}
