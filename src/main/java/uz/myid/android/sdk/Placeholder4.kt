/*
 * Declares an empty class with no members or behaviour.
 */
package uz.myid.android.sdk

class Placeholder4
