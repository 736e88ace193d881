/*
 * Binds the generic three-parameter store to bank product actions, state and effects.
 */
package uz.myid.android.sdk

interface BankProductStore : Store3<BankProductAction, BankProductState, BankProductEffect>
