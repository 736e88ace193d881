/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package uz.myid.android.sdk

class Placeholder7
