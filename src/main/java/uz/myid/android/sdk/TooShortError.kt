/*
 * Singleton marker value named TooShort, with data-object equality and toString.
 */
package uz.myid.android.sdk

internal data object TooShort
