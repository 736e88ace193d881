/*
 * Declares a BaseScreen subclass that adds no members and overrides nothing.
 */
package uz.myid.android.sdk

internal class PlaceholderScreen : BaseScreen()
