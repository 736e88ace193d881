/*
 * Marker interface with no members for UI events, such as InstallmentAddCardEvent2.
 */
package uz.myid.android.sdk

internal interface UiEvent3
