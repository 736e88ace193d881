package uz.myid.android.sdk

/**
 * Declares no members; implementing it only adds a type.
 */
interface Taggable
