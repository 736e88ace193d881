package uz.myid.android.sdk

/**
 * Hands a deep link to each handler in turn; the first one that opens its screen ends the search.
 */
class DeeplinkMatcher(private val handlers: Set<DeeplinkHandler3>) {
    fun test(deeplink: String): Boolean = handlers.any { it.handleDeeplink(deeplink) }
}
