/*
 * Declares an empty class that implements the EmptyMarker16 interface.
 */
package uz.myid.android.sdk

class DefaultImpl : EmptyMarker16
