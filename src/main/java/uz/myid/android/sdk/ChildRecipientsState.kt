/*
 * Data class holding one UiState2; its equality, hashing and copy all come from that one field.
 */
package uz.myid.android.sdk

data class ChildRecipientsState(val uiState: UiState2)
