package uz.myid.android.sdk

/**
 * What the bank products store is asked to do.
 */
interface BankProductAction
