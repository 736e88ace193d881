/*
 * Binds the generic three-parameter store to payment actions, credit state and navigation events.
 */
package uz.myid.android.sdk

interface CreditStore : Store3<PaymentScreenAction, CreditState, NavigationEvent13>
