/*
 * Binds the generic state store to voucher-list intents, voucher-list state and screen labels.
 */
package uz.myid.android.sdk

interface ComplexStateStore : StateStore<VouchersListIntent, VouchersListState, ScreenLabel>
