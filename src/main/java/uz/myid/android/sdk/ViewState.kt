package uz.myid.android.sdk

/** What a list cell shows in its avatar place. */
interface ViewState
