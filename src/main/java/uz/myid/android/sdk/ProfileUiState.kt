/*
 * Root of the profile screen's UI states; it declares no members.
 */
package uz.myid.android.sdk

sealed interface ProfileUiState
