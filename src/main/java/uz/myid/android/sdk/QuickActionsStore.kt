/*
 * Store3 typed with the microloan auto-payment intent and state, and CardsEvent2 as its third
 * type.
 */
package uz.myid.android.sdk

interface QuickActionsStore : Store3<MicroloanAutoPaymentIntent, MicroloanAutoPaymentState, CardsEvent2>
