/*
 * Fixes ActionRelay's type arguments for delivery events, detail state and actions.
 */
package uz.myid.android.sdk

interface CardSelectionBridge :
    ActionRelay<DeliveryEvent2, DeliveryDetailState, DeliveryAction>
