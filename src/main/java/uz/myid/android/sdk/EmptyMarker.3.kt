/*
 * Declares EmptyMarker, a class with no members or behaviour.
 */
package uz.myid.android.sdk

class EmptyMarker
