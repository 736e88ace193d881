package uz.myid.android.sdk

/**
 * An action that a dialog's store handles.
 */
interface DialogAction
