/*
 * Declares an empty class with no members, properties or behavior of its own.
 */
package uz.myid.android.sdk

class SdkHolder
