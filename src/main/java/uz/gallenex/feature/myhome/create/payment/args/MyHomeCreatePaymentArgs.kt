package uz.gallenex.feature.myhome.create.payment.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The merchant (recipient) that a home's new payment goes to, and its category (service). Written from its callers. */
@Parcelize
class MyHomeCreatePaymentArgs(val serviceId: Long, val recipientId: Long) : Parcelable {
    /** As MyHomeFlowHandler opens the form: the merchant's category ([groupId]) and the merchant. */
    constructor(groupId: Long, merchantId: Long?, flowType: CreatePaymentFlowType, isAddPayment: Boolean) :
        this(groupId, merchantId ?: 0L)
}
