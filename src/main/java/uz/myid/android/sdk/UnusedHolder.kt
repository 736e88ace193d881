/*
 * Declares an empty class with no members, state or behavior.
 */
package uz.myid.android.sdk

class UnusedHolder
