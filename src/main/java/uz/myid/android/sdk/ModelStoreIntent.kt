package uz.myid.android.sdk

/**
 * What the model store is asked to do.
 */
interface ModelStoreIntent
