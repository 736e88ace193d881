/*
 * Singleton function that maps each Payment to its id, typed Any.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.common.model.Payment

object PaymentIdSelector : Function1<Payment, Any> {
    override fun invoke(payment: Payment) = payment.id
}
