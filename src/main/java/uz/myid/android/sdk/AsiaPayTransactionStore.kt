/*
 * Store contract for the AsiaPay transaction screen, typed by its intent, state and label.
 */
package uz.myid.android.sdk

interface AsiaPayTransactionStore : ActionRelay<AsiaPayTransactionIntent, AsiaPayTransactionState, AsiaPayTransactionLabel>
