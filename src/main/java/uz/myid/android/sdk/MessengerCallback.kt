package uz.myid.android.sdk

/**
 * Told what came of a message sent to a messenger.
 */
interface MessengerCallback
