/*
 * Enumerates three sheet states: hidden, expanded and partially expanded.
 */
package uz.myid.android.sdk

enum class SheetState {
    Hidden,
    Expanded,
    PartiallyExpanded,
}
