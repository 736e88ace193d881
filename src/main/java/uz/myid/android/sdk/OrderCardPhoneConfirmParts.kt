package uz.myid.android.sdk

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import uz.anormobile.retail.R

// Written for the card order's phone confirmation sheet (OrderCardPhoneConfirmDialog): the pieces
// no file holds, with only the members it calls.

/** Binding of dialog_order_card_phone_confirm: the warning, the phone number and the two buttons. */
class DialogOrderCardPhoneConfirmBinding(
    private val rootView: LinearLayout,
    @JvmField val tvWarning: TextView,
    @JvmField val tvPhoneNumber: TextView,
    @JvmField val btnSubmit: Button,
    @JvmField val btnCancel: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): DialogOrderCardPhoneConfirmBinding = DialogOrderCardPhoneConfirmBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.tv_warning),
            ViewCompat.requireViewById(view, R.id.tv_phone_number),
            ViewCompat.requireViewById(view, R.id.btn_submit),
            ViewCompat.requireViewById(view, R.id.btn_cancel),
        )
    }
}

/** The fragment's view binding, bound once for each view the fragment gets. */
fun <T : ViewBinding> viewBinding(fragment: Fragment, bind: (Fragment) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewModels.viewBinding(fragment, bind)

/** Bundle's getParcelable, as the sheet reads its arguments on API 33 and later. */
object ParcelListReader {
    @Suppress("DEPRECATION")
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String): T? = bundle.getParcelable(key)
}

/** The app's container, under the name the sheet reaches it by. */
val AppContainer.Companion.Holder: AppContainer.Companion get() = this

/** The app's preferences files. */
fun AppContainer.preferencesProvider(): AppServices = AppServices

operator fun AppServices.get(name: String): SharedPreferences = getPreferences(name)

/** The app's analytics, as the sheet's dispatcher cases reach them. */
fun OrderCardPhoneConfirmDialog.Companion.analytics(): AnalyticsManager = AppContainer.getContainer().analytics()

/** The sheet closed, under the name the dispatcher gives the event. */
internal typealias OrderCardPhoneCloseEvent = OrderCardsPopupCloseAnalytics

/** The sheet closed (names chosen, as `order_card_popup_show` is the sheet shown). */
internal class OrderCardsPopupCloseAnalytics(
    private val flow: String?,
    private val card: String?,
) : AnalyticsEvent2(4, "order_card_popup_close", "OrderCards") {
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(card ?: "IS NULL", "card")
    }
}

/** The phone number confirmed. */
internal class OrderCardsPopupConfirmAnalytics(
    private val flow: String?,
    private val card: String?,
) : AnalyticsEvent2(4, "order_card_popup_confirm", "OrderCards") {
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(card ?: "IS NULL", "card")
    }
}

/** The user chose to change the phone number. */
internal class OrderCardsPopupEditAnalytics(
    private val flow: String?,
    private val card: String?,
) : AnalyticsEvent2(4, "order_card_popup_edit", "OrderCards") {
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(card ?: "IS NULL", "card")
    }
}
