package uz.myid.android.sdk

/**
 * The value that a supplier gives.
 */
interface SuppliedValue
