/*
 * Extends the read-only Set and adds no members, so it declares no mutating operations.
 */
package uz.myid.android.sdk

interface MutableSetCompat<E> : Set<E>
