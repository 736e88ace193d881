/*
 * Gives the package's code androidx's LifecycleOwner under a package-local name.
 */
package uz.myid.android.sdk

typealias LifecycleOwner = androidx.lifecycle.LifecycleOwner
