/*
 * Fixes Store3's three type arguments to SdkEventKey, AmirsoyCheckoutWalkingTicketEvent and
 * AmirsoyCheckoutWalkingTicketAction, and adds nothing else.
 */
package uz.myid.android.sdk

interface ServiceContract : Store3<SdkEventKey, AmirsoyCheckoutWalkingTicketEvent, AmirsoyCheckoutWalkingTicketAction>
