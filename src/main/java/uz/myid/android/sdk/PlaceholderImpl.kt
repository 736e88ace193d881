/*
 * Declares a LayoutModifierNodePlaceholder implementation that adds no members of its own.
 */
package uz.myid.android.sdk

class PlaceholderImpl : LayoutModifierNodePlaceholder
