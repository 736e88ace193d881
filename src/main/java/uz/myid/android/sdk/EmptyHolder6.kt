/*
 * Declares a class with no members, state or behavior of its own.
 */
package uz.myid.android.sdk

class EmptyHolder6
