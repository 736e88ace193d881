/*
 * Fixes the generic store to the model store's intent, state and label types.
 */
package uz.myid.android.sdk

interface ModelStoreContract : Store3<ModelStoreIntent, ModelStoreState, ModelStoreLabel>
