/*
 * Declares an interface Marker that has no members of its own.
 */
package uz.myid.android.sdk

interface Marker
