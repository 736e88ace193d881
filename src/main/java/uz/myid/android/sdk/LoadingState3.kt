package uz.myid.android.sdk

/**
 * Only tracks whether a request is in progress; defaults to not loading.
 */
data class State(val loading: Boolean = false)
