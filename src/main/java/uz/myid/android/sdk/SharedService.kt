package uz.myid.android.sdk

/**
 * A service kept once and shared by its users.
 */
interface SharedService
