/*
 * Singleton ResultState with no data; data object supplies equals and toString.
 */
package uz.myid.android.sdk

data object NullResult : ResultState
