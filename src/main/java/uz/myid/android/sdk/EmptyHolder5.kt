/*
 * Declares a class with no members, fields or behavior.
 */
package uz.myid.android.sdk

class EmptyHolder5
