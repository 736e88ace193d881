package uz.myid.android.sdk

/**
 * What the bank products store reports once.
 */
interface BankProductEffect
