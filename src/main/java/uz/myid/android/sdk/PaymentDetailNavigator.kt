/*
 * Navigation contract to open a payment detail, read its CardModel result flow from a host, and
 * dismiss.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.payment.detail.args.AmirsoyPaymentDetailArgs

interface PaymentDetailNavigator {
    fun openPaymentDetail(args: AmirsoyPaymentDetailArgs)

    fun getPaymentState(host: FragmentNavigationHost): NavResultFlow<CardModel>

    fun dismiss()
}
