package uz.myid.android.sdk

/**
 * Marks a class that belongs to the Sekry SDK.
 */
annotation class SekrySdk
