package uz.myid.android.sdk

import kotlin.jvm.internal.Intrinsics

/**
 * Payload with an empty list id that never produces a payload.
 */
object EmptyListPayload : ListItemPayload {
    override val listId: Any = ""
    override fun calculatePayload(oldItem: Any): Any? {
        // The old item is validated even though the result is always null.
        Intrinsics.checkNotNullParameter(oldItem, "oldItem")
        return null
    }
}
