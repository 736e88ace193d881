/*
 * Binds the generic Store to Store2's intent, state and effect types.
 */
package uz.myid.android.sdk

interface Store2 : Store<Store2Intent, Store2State, Store2Effect>
