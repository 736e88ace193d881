package uz.myid.android.sdk

/**
 * Marks a state that a state marker stands for.
 */
interface Marker33
