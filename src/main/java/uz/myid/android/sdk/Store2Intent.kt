package uz.myid.android.sdk

/**
 * What the store is asked to do.
 */
interface Store2Intent
