/*
 * Declares a class with no members that implements MarkerInterface1.
 */
package uz.myid.android.sdk

class EmptyMarker12: MarkerInterface1
