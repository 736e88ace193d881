package uz.myid.android.sdk

/**
 * The state of a view model that a provider gives out.
 */
interface ViewModelState
