/*
 * Adds read-only isOn and isSelectable flags to ModifierProvider2.
 */
package uz.myid.android.sdk

public interface ToggleStateContract : ModifierProvider2 {
    val isOn: Boolean
    val isSelectable: Boolean
}
