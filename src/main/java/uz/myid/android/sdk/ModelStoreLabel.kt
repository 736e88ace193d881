package uz.myid.android.sdk

/**
 * What the model store reports once.
 */
interface ModelStoreLabel
