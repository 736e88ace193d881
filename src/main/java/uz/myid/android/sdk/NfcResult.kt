package uz.myid.android.sdk

/**
 * What an NFC read ends with, handed to a result listener.
 */
interface NfcResult
