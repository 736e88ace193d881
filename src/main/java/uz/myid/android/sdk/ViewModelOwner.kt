package uz.myid.android.sdk

/**
 * Owns a view model.
 */
interface ViewModelOwner
