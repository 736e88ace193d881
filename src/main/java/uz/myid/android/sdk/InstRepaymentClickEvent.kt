package uz.myid.android.sdk

/**
 * The repay button of a taken credit's details (TakenCreditClickListener): id 4, name
 * "inst_repayment_click", category "Installment", like the other repayment events.
 */
class InstRepaymentClickEvent : AnalyticsEvent2(4, "inst_repayment_click", "Installment")
