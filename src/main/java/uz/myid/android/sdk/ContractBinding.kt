/*
 * Names Store3, specialised with the confirmation dialog's action, state and result types, as one
 * internal type.
 */
package uz.myid.android.sdk

internal interface ContractBinding : Store3<ConfirmationAction, MyHomeConfirmationDialogState, ResultAction2>
