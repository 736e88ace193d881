/*
 * Two subscription states, with isSubscribed true only for Subscribed.
 */
package uz.myid.android.sdk

enum class SubscriptionState {
    Unsubscribed,
    Subscribed;

    val isSubscribed: Boolean
        get() = when (this) {
            Unsubscribed -> false
            Subscribed -> true
        }
}
