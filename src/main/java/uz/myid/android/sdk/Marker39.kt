/*
 * Declares an empty interface with no members of its own.
 */
package uz.myid.android.sdk

interface Marker39
