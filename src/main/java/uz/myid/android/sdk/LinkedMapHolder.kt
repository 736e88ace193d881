/*
 * Two insertion-ordered maps of DisplayCard, one keyed by Long id and one by String key.
 */
package uz.myid.android.sdk

internal class LinkedMapHolder {
    val byId = LinkedHashMap<Long, DisplayCard>()
    val byKey = LinkedHashMap<String, DisplayCard>()
}
