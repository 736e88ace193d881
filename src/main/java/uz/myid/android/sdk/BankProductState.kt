package uz.myid.android.sdk

/**
 * The state of the bank products store.
 */
interface BankProductState
