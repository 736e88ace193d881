/*
 * Marker interface with no members, used only to tag implementing types.
 */
package uz.myid.android.sdk

interface ClickableItem
