/*
 * Enumerates the three variance kinds: invariant, in and out.
 */
package uz.myid.android.sdk

enum class TypeVariance { INVARIANT, IN, OUT }
