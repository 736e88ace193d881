package uz.myid.android.sdk

/**
 * Gives the details that a details provider hands to its screens.
 */
interface DetailsSource
