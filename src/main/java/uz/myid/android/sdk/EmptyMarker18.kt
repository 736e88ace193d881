/*
 * Declares an empty class with no members or behavior.
 */
package uz.myid.android.sdk

class EmptyMarker18
