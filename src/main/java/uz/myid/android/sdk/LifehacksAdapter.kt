/*
 * Fills a list with one plain TextView per lifehack, choosing the title by the device's default
 * locale and giving each row a click listener built from the row's holder and item.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.home.model.LifehacksResponse

/** The home screen's lifehacks; a row shows the title in the app's language and a tap opens it. */
class LifehacksAdapter(private val lifehacks: List<LifehacksResponse>, private val listener: Listener) :
    RecyclerView.Adapter<LifehacksAdapter.LifehackViewHolder>() {

    interface Listener {
        fun onLifehackClick(lifehack: LifehacksResponse)
    }

    class LifehackViewHolder(val textView: TextView, val listener: Listener) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LifehackViewHolder(TextView(parent.context), listener)

    override fun getItemCount() = lifehacks.size

    override fun onBindViewHolder(holder: LifehackViewHolder, position: Int) {
        val item = lifehacks[position]
        // Only the language code is compared: "ru" and "uz" pick their titles, and any other, such
        // as "en" or "de", falls back to enTitle.
        holder.textView.text = when (java.util.Locale.getDefault().language) {
            "ru" -> item.ruTitle
            "uz" -> item.uzTitle
            else -> item.enTitle
        }
        holder.textView.setOnClickListener(OnClickDispatcher(5, holder, item))
    }
}
