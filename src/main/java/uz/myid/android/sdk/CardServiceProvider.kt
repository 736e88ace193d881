/*
 * Extends ScreenDependencies6 with access to an AmirsoyCheckoutWalkingTicketState card channel.
 */
package uz.myid.android.sdk

interface CardServiceProvider : ScreenDependencies6 {
    fun getCardChannel(): AmirsoyCheckoutWalkingTicketState
}
