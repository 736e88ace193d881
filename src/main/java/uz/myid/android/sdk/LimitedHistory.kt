/*
 * Keeps a history of text field states as a linked list running back from head. A throttled submit
 * adds an entry when the history is dirty or more than 5 seconds have passed. Once the summed text
 * length passes 100,000, push drops the oldest entry.
 */
package uz.myid.android.sdk

class LimitedHistory {

    val maxLength = 100_000

    var head: Node? = null
    var tail: Node? = null

    var totalLength = 0
    var lastSubmitTime: Long? = null
    var dirty = false

    fun submitThrottled(state: TextFieldValueHolder) {
        val currentTime = System.currentTimeMillis()

        if (
            dirty
            || currentTime > (lastSubmitTime ?: 0L) + 5_000
        ) {
            lastSubmitTime = currentTime
            push(state)
        }
    }

    fun push(value: TextFieldValueHolder) {
        dirty = false
        // An identical value adds nothing. The same text with a different value overwrites head in
        // place, so the length stays the same.
        if (value == head?.value) return
        if (value.text.string == head?.value?.text?.string) {
            head?.value = value
            return
        }

        head = Node(head, value)
        tail = null
        totalLength += value.text.string.length

        // The loop walks to the second-oldest node and cuts its link, dropping exactly one oldest
        // entry. A lone head is kept.
        if (totalLength > maxLength) {
            var node = head
            if (node?.prev == null) {
                return
            }
            while (node?.prev?.prev != null) {
                node = node.prev
            }
            node?.prev = null
        }
    }

    class Node(var prev: Node?, var value: TextFieldValueHolder)
}
