package uz.myid.android.sdk

/**
 * The content that a bottom sheet shows.
 */
interface SheetContent
