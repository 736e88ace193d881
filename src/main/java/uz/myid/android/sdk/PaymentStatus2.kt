/*
 * Six payment status constants; OPEN has ordinal zero, WAITING five.
 */
package uz.myid.android.sdk

enum class PaymentStatus2 { OPEN, SMS_SENT, PAYED, CLOSED, EXPIRED, WAITING }
