/*
 * A list row showing Text in a typography style, keyed by listId, whose calculatePayload always
 * returns null.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.Intrinsics
import uz.gallenex.resource.text.Text

data class TextListItem(override val listId: Any, val text: Text, val textStyle: TypographyStyle) : ListItemPayload {
    override fun calculatePayload(oldItem: Any): Any? {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem")
        return null
    }
}
