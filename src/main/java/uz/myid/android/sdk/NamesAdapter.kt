/*
 * Shows a fixed list of strings as plain TextView rows built in code, with no layout file; the
 * item count is the list's size.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of names; a tapped row hands its name to [listener]. */
class NamesAdapter(private val names: List<String>, private val listener: Listener) :
    RecyclerView.Adapter<NamesAdapter.NameViewHolder>() {

    interface Listener {
        fun onNameClick(name: String)
    }

    class NameViewHolder(val textView: TextView, val listener: Listener) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NameViewHolder(TextView(parent.context), listener)

    override fun getItemCount() = names.size

    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        val name = names[position]
        holder.textView.text = name
        // Set on every bind, not once in onCreateViewHolder, because a recycled row shows a
        // different name.
        holder.textView.setOnClickListener(DispatchingClickListener(10, holder, name))
    }
}
