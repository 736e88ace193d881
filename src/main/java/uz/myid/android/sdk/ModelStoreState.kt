package uz.myid.android.sdk

/**
 * The state of the model store.
 */
interface ModelStoreState
