/*
 * Fixes ActionRelay's three type arguments as DeliveryEvent, BalanceModel and RelayOutput; adds no
 * members.
 */
package uz.myid.android.sdk

interface ActionStore: ActionRelay<DeliveryEvent, BalanceModel, RelayOutput> {
    
}
