/*
 * Declares an empty class with no state or behavior.
 */
package uz.myid.android.sdk

class EmptyHolder2
