package uz.myid.android.sdk

/**
 * Marks a type without members.
 */
interface MarkerInterface1
