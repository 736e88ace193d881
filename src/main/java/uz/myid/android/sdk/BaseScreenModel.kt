package uz.myid.android.sdk

/**
 * Base of a screen model.
 */
interface BaseScreenModel
