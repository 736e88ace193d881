package uz.myid.android.sdk

/**
 * Marker interface.
 */
interface PaymentFieldMarker
