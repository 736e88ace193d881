/*
 * Declares an empty Placeholder class with no members or behavior.
 */
package uz.myid.android.sdk

class Placeholder
