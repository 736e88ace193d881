/*
 * Declares a stateless singleton DrawStyle subtype with no members of its own.
 */
package uz.myid.android.sdk

internal object EmptyPlaceholder : DrawStyle()
