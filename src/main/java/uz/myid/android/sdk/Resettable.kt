package uz.myid.android.sdk

/**
 * What a screen contract's settings and a store's subscriptions hand back.
 */
interface Resettable
