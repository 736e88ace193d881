/*
 * Declares an empty class with no fields or behavior.
 */
package uz.myid.android.sdk

class PlaceholderState
