/*
 * Holds the card-to-card screen's views, looked up by bind, and lets the screen tie three
 * observable flags to the visibility of the loading spinner, the no-cards text and the search row.
 * The tying is done by follow, which sets the view from the flag at once and again on each change
 * while the view is attached to a window.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of sub_card_to_card, the card to card screen. The three flags show the spinner, the
 * empty-list text and the search row while each is set.
 */
class SubCardToCardBinding(
    private val rootView: LinearLayout,
    @JvmField val imageViewMenu: ImageView,
    @JvmField val textViewTitle: TextView,
    @JvmField val imageViewSearch: ImageView,
    @JvmField val editTextCardNumber: CardNumberInput,
    @JvmField val buttonMyCards: Button,
    @JvmField val buttonMyWallets: Button,
    @JvmField val layoutSearch: LinearLayout,
    @JvmField val editTextSearch: EditText,
    @JvmField val imageViewClear: ImageView,
    @JvmField val progressLoading: ProgressBar,
    @JvmField val textViewNoCards: TextView,
    @JvmField val recyclerViewRecent: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    fun setIsLoading(flag: ObservableBoolean) = follow(flag, progressLoading)

    fun setHasNoCards(flag: ObservableBoolean) = follow(flag, textViewNoCards)

    fun setIsSearchActive(flag: ObservableBoolean) = follow(flag, layoutSearch)

    companion object {
        // requireViewById throws if any of these ids is missing, and the cast requires the root to
        // be a LinearLayout.
        fun bind(view: View): SubCardToCardBinding = SubCardToCardBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.image_view_menu),
            ViewCompat.requireViewById(view, R.id.text_view_title),
            ViewCompat.requireViewById(view, R.id.image_view_search),
            ViewCompat.requireViewById(view, R.id.edit_text_card_number),
            ViewCompat.requireViewById(view, R.id.button_my_cards),
            ViewCompat.requireViewById(view, R.id.button_my_wallets),
            ViewCompat.requireViewById(view, R.id.layout_search),
            ViewCompat.requireViewById(view, R.id.edit_text_search),
            ViewCompat.requireViewById(view, R.id.image_view_clear),
            ViewCompat.requireViewById(view, R.id.progress_loading),
            ViewCompat.requireViewById(view, R.id.text_view_no_cards),
            ViewCompat.requireViewById(view, R.id.recycler_view_recent),
        )
    }
}

/**
 * Applies [flag] to [view] now and on each change (by default it shows the view while the flag is
 * set), following the flag only while the view is attached: a screen's flags outlive its view.
 */
internal fun follow(flag: ObservableBoolean, view: View, apply: (Boolean) -> Unit = { view.isVisible = it }) {
    apply(flag.get())
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Changes are applied through post, so the view is updated on its UI thread even when
            // the flag changes on another.
            view.post { apply(flag.get()) }
        }
    }
    flag.addOnPropertyChangedCallback(callback)
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removing before adding keeps a single registration, including on the first attach
            // right after follow has already registered the callback. The view is then refreshed
            // to catch changes made while it was detached.
            flag.removeOnPropertyChangedCallback(callback)
            flag.addOnPropertyChangedCallback(callback)
            apply(flag.get())
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Dropping the callback on detach stops the flag from reaching the view through it.
            // The attach listener itself stays on the view, so a later attach resumes following.
            flag.removeOnPropertyChangedCallback(callback)
        }
    })
}
