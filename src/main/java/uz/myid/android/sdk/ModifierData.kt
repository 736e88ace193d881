package uz.myid.android.sdk

/**
 * The data that one element of a modifier chain carries.
 */
interface ModifierData
