/*
 * Matches a OneLink payload when any destination accepts it, so an empty set matches nothing.
 */
package uz.myid.android.sdk

class OneLinkDestinationMatcher(private val oneLinkDestinations: Set<DeepLinkHandler2>) : OneLinkMatcher {

    override fun matches(oneLink: Map<String, Any>): Boolean {
        return oneLinkDestinations.any { it.matches(oneLink) }
    }
}
