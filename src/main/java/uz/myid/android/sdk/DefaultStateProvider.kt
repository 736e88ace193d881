/*
 * Provider returning StateDefaults.DEFAULT on every call, typed only as Any.
 */
package uz.myid.android.sdk

val DefaultStateProvider: () -> Any = { StateDefaults.DEFAULT }
