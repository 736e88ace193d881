/*
 * Lists three ticket kinds, each identified only by its constant.
 */
package uz.myid.android.sdk

enum class TicketType {
    WALKING_TICKET,
    SKIPASS,
    VOUCHER
}
