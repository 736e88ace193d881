package uz.myid.android.sdk

/** Opens the screen a deep link names; false when the link is not its own. */
interface DeeplinkHandler3 {
    fun handleDeeplink(deeplink: String): Boolean
}
