/*
 * ActionRelay fixed to MyHomeEvent, PaymentGroupState and ScreenEffect2, adding no members.
 */
package uz.myid.android.sdk

interface TripleMapper: ActionRelay<MyHomeEvent, PaymentGroupState, ScreenEffect2>
