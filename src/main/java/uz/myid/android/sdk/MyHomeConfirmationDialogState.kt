/*
 * Confirmation dialog texts given as resource IDs for title, subtitle and both buttons.
 */
package uz.myid.android.sdk

data class MyHomeConfirmationDialogState(
    val titleResId: Int,
    val subtitleResId: Int,
    val confirmTextResId: Int,
    val cancelTextResId: Int
)
