package uz.myid.android.sdk

/**
 * Gives out the state of a view model.
 */
interface ViewModelStateProvider
