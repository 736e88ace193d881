package uz.myid.android.sdk

/**
 * Whether the OSAGO list screen shows its loading indicator.
 */
data class LoadingState3(val isShow: Boolean)
