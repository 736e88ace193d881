/*
 * Declares an empty internal class with no members.
 */
package uz.myid.android.sdk

internal class SdkPlaceholder
