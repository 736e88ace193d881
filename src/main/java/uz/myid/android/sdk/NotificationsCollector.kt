package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

/**
 * Follows the unread notifications count: the notifications are hidden while there are none.
 */
class NotificationsCollector(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mainViewModel.unreadPushesCountFlow.collect { count ->
            fragment.hideNotifications.set((count as? Number)?.toInt() == 0)
        }
    }
}
