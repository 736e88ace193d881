/*
 * Fixes the store's action, state and label types for phone-number screens.
 */
package uz.myid.android.sdk

internal interface PhoneNumberStore : Store3<CardSelectionAction, ActionSelectorState, ActionSelectorLabel>
