/*
 * Shows the ticket type name from each AmirsoyTicketDetailsState in a TextView and skips the write
 * when the name has not changed.
 */
package uz.myid.android.sdk

import android.widget.TextView

class TicketTypeNameBinder(
    private val textView: TextView
) : ValueListener<Any> {

    private var lastTypeName: String? = null

    override fun accept2(model: Any) {
        val typeName = (model as AmirsoyTicketDetailsState).ticketDetails?.ticketTypeName
        val lastName = lastTypeName
        lastTypeName = typeName
        // A null name is never treated as unchanged, so it clears the text on every update.
        if (lastName != null && typeName == lastName) return
        textView.text = typeName
    }
}
