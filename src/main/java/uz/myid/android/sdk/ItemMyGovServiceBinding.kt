/*
 * Builds a government-service row in code instead of from a layout: a clickable FrameLayout
 * holding one padded TextView for the service name. inflate creates both views, adds the root to
 * the parent on request and returns them in the binding. container is another name for the root.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One row of the government services list: the service's name in a tappable container. */
class ItemMyGovServiceBinding private constructor(val root: FrameLayout, val textViewServiceName: TextView) {
    /**
     * This is the same object as root, so a click listener set here is set on the whole row.
     */
    val container: View get() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMyGovServiceBinding {
            val context = inflater.context
            // Converts 16 dp to pixels. At density 2.0 this gives 32 px on each side, and toInt
            // truncates any fraction.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            val name = TextView(context).apply { setPadding(padding, padding, padding, padding) }
            val root = FrameLayout(context).apply {
                // RecyclerView params make the row fill the list's width and wrap its text's
                // height.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                isClickable = true
                addView(name)
            }
            // With a null parent, attachToParent true simply skips attaching.
            if (attachToParent) parent?.addView(root)
            return ItemMyGovServiceBinding(root, name)
        }
    }
}
