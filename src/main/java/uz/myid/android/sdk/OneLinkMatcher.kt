package uz.myid.android.sdk

/** Tells whether a OneLink's values lead to a screen, opening it when they do. */
interface OneLinkMatcher {
    fun matches(oneLink: Map<String, Any>): Boolean
}

/** One OneLink destination: the handlers that [OneLinkDestinationMatcher] asks in turn. */
typealias DeepLinkHandler2 = OneLinkMatcher

/** The name the OneLink handlers of another version give the same matcher. */
typealias DeepLinkHandler = OneLinkMatcher
