/*
 * Declares an empty marker interface with nothing to implement.
 */
package uz.myid.android.sdk

interface SecurityMarker
