/*
 * Fixes ActionRelay's event, state and effect types for installment card details.
 */
package uz.myid.android.sdk

interface ScreenStore5 : ActionRelay<ScreenEvent2, InstallmentCardDetailsState, ScreenEffect>
