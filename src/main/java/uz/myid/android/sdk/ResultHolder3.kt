/*
 * Marker interface whose type parameter is bounded to non-null types; it declares no members.
 */
package uz.myid.android.sdk

interface ResultHolder3<R : Any>
