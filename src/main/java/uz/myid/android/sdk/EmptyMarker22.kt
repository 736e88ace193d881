/*
 * Declares a class with no members, fields or behaviour at all.
 */
package uz.myid.android.sdk

class EmptyMarker22
