package uz.myid.android.sdk

/**
 * Marks a type token.
 */
interface ActionMarker2
