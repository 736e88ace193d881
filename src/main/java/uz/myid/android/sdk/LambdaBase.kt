/*
 * Gives the name Lambda to the Kotlin runtime's internal lambda base class with a Unit result.
 */
package uz.myid.android.sdk

typealias Lambda = kotlin.jvm.internal.Lambda<Unit>
