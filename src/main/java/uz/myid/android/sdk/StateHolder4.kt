package uz.myid.android.sdk

/**
 * Holds the navigation state that the app's screens share.
 */
interface StateHolder4
