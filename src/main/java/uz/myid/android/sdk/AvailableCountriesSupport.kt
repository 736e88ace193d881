package uz.myid.android.sdk

import kotlinx.coroutines.flow.StateFlow
import uz.gallenex.legacy.moneysend.expect.model.Arguments

/** The money-send country list's source, as its view model names it. */
typealias CountryListUseCaseImpl = AvailableCountryListUseCaseImpl

/** The country list's use case (AvailableCountryListUseCaseImpl). */
interface AvailableCountryListUseCase

/** A screen's view model: its state and the load that fills it. */
interface StateOwner<S> {
    val state: StateFlow<S>

    fun load()
}

/** A money-send commission of the bank's country list, as the legacy money-send models give it. */
typealias Commission3 = Arguments.Commission

/** The bank's answer on a recipient card's BIN (no caller reads it). */
class BinValidationResponse

/** The renderers that a screen's state is handed to, in the order they were added. */
open class RendererListBase<T> {
    val renderers: MutableList<ModelObserver> = mutableListOf()
}

/** The money-send country list's rows: each country's flag and name. */
class AvailableCountriesAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<AvailableCountriesAdapter.Holder>() {
    private var items: List<Arguments.AvailableCountry> = emptyList()

    class Holder(val view: android.widget.TextView) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setItems(countries: List<Arguments.AvailableCountry>) {
        items = countries
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): Holder =
        Holder(android.widget.TextView(parent.context).apply { setPadding(48, 32, 48, 32) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val country = items[position]
        holder.view.text = listOfNotNull(country.flag, country.name).joinToString(" ")
        holder.view.isEnabled = country.allowed
    }

    override fun getItemCount(): Int = items.size
}

/** The money-send screens' navigation: back to the screen before. */
fun ActivityProvider.backScreen() {
    activity.onBackPressedDispatcher.onBackPressed()
}
