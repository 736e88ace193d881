package uz.myid.android.sdk

/**
 * Empty singleton object with no state or behavior of its own.
 */
object SingletonHolder
