/*
 * Fixes Store3's type arguments to the retail intent, state and label types.
 */
package uz.myid.android.sdk

interface RetailStore : Store3<RetailStoreIntent, RetailStoreState, RetailStoreLabel>
