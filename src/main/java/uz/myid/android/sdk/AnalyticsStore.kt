package uz.myid.android.sdk

/**
 * What analytics events leave for the ones after them: the relations that their parameters read
 * (the screen an event came from) and the messages they tag, such as the store they belong to.
 */
class AnalyticsStore(private val relations: RelationMap = RelationStore()) {
    val messages = LinkedHashMap<String, String>()

    fun params(): RelationMap = relations

    fun dispatchMessage(key: String, value: String) {
        messages[key] = value
    }

    operator fun set(key: String, value: String) = dispatchMessage(key, value)
}

typealias EventStore = AnalyticsStore

fun dispatchMessage(store: AnalyticsStore, key: String, value: String) = store.dispatchMessage(key, value)
