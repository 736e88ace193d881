package uz.myid.android.sdk

/**
 * An event that a screen sends to its store.
 */
interface ScreenEvent12
