/*
 * Payment request that pairs a bill with its otp, and none of its fields may be null.
 */
package uz.gallenex.retail.ui.main.fragments.payapplication.model

data class RequestPayCheque(val applicationId: Long, val billId: Long, val otp: String)
