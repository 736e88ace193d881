/*
 * Turns a fragment's already inflated view tree into a MasterExchangeBinding by looking up each
 * required child by resource ID and casting it to its widget type. The single invoke method walks
 * the IDs in a fixed order. The first ID that is not found stops the walk with a
 * NullPointerException naming that resource, and a view of the wrong class stops it with a
 * ClassCastException. Two nested rate containers are resolved separately and wrapped in their own
 * small bindings, then everything is passed by position to the MasterExchangeBinding constructor.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.myid.android.sdk.BindingViews
import uz.myid.android.sdk.MasterExchangeBinding
import uz.myid.android.sdk.RecyclerLayoutBinding
import uz.myid.android.sdk.RecyclerLayoutBinding2

/**
 * Can be used wherever a (Fragment) -> MasterExchangeBinding function is expected. It keeps no
 * state, so one instance can be invoked again for each new view of the fragment.
 */
class ExchangeFragmentBinder(arity: Int) : (Fragment) -> MasterExchangeBinding {

    override fun invoke(fragment: Fragment): MasterExchangeBinding {
        // requireView throws IllegalStateException when the fragment has no view, so this must run
        // after the view is created and before it is destroyed.
        val view = fragment.requireView()
        // Each lookup follows the same pattern: take the ID, search under the root, cast to the
        // expected nullable type, and turn a null result into an exception whose message carries
        // the resource name. For example, a layout missing amount_content fails here before any
        // later ID is checked.
        val i = R.id.amount_content

        val layout = BindingViews.findChild(i, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))

        val i2 = R.id.clickerBottom

        // clickerBottom and clickerTop are kept as plain View, so any widget class carrying these
        // IDs is accepted.
        val clickerBottom = BindingViews.findChild(i2, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i2))

        val i3 = R.id.clickerTop

        val clickerTop = BindingViews.findChild(i3, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i3))

        val i4 = R.id.commissionText

        val commissionText = BindingViews.findChild(i4, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i4))

        val i5 = R.id.constraintExchange

        val constraintExchange = BindingViews.findChild(i5, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i5))

        val i6 = R.id.constraintReceiverCard

        val constraintReceiverCard = BindingViews.findChild(i6, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i6))

        val i7 = R.id.constraintSender

        val constraintSender = BindingViews.findChild(i7, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i7))

        val i8 = R.id.dropMyCards

        val dropMyCards = BindingViews.findChild(i8, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i8))

        val i9 = R.id.editTextAmount

        val editTextAmount = BindingViews.findChild(i9, view) as EditText? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i9))

        val i10 = R.id.guideline

        // The three guidelines are required too: a layout that drops any of them makes invoke
        // throw here, before later IDs are reached.
        val guideline = BindingViews.findChild(i10, view) as Guideline? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i10))

        val i11 = R.id.guideline2

        val guideline2 = BindingViews.findChild(i11, view) as Guideline? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i11))

        val i12 = R.id.guideline3

        val guideline3 = BindingViews.findChild(i12, view) as Guideline? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i12))

        val i14 = R.id.imageView

        // imageView is cast to AppCompatTextView, not an image type, so the layout element with
        // this ID must be a text view or the cast fails.
        val imageView = BindingViews.findChild(i14, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i14))

        val i15 = R.id.imageViewBack

        val imageViewBack = BindingViews.findChild(i15, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i15))

        val i16 = R.id.imageViewMagnet2

        val imageViewMagnet2 = BindingViews.findChild(i16, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i16))

        val i17 = R.id.imageViewReceiverCardType

        val imageViewReceiverCardType = BindingViews.findChild(i17, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i17))

        val i18 = R.id.imageViewSenderType

        val imageViewSenderType = BindingViews.findChild(i18, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i18))

        val i19 = R.id.imageViewSwap

        val imageViewSwap = BindingViews.findChild(i19, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i19))

        val i20 = R.id.layoutChooseMoney

        // layoutChooseMoney must be a LinearLayoutCompat-free LinearLayout; LinearLayoutCompat is
        // not a subclass of LinearLayout and would fail this cast.
        val layoutChooseMoney = BindingViews.findChild(i20, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i20))

        val i21 = R.id.layout_exchange_rates

        // The first rates container is taken as a plain View so that its children can be searched
        // beneath it. It is cast to LinearLayoutCompat only when its nested binding is built.
        val exchangeRatesView: View = BindingViews.findChild(i21, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i21))

        val i22 = R.id.currency_rate_list

        // currency_rate_list and update_time_text are searched inside exchangeRatesView rather
        // than the root, because the second rates container below holds children with the very
        // same IDs. Scoping the search keeps each list tied to its own container, and the error
        // message uses that container's resources.
        val exchangeRatesList = BindingViews.findChild(i22, exchangeRatesView) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: " + exchangeRatesView.resources.getResourceName(i22))

        val i23 = R.id.update_time_text

        val exchangeRatesUpdateTime = BindingViews.findChild(i23, exchangeRatesView) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: " + exchangeRatesView.resources.getResourceName(i23))
        // The container itself must be a LinearLayoutCompat, otherwise this cast throws even
        // though both of its children were already found.
        val layoutExchangeRates = RecyclerLayoutBinding(
            exchangeRatesView as LinearLayoutCompat,
            exchangeRatesList,
            exchangeRatesUpdateTime
        )

        val i24 = R.id.layout_exchange_rates_only_usd_uzs

        // This repeats the resolution used for the first container, now for
        // layout_exchange_rates_only_usd_uzs, and wraps the result in the separate
        // RecyclerLayoutBinding2 type.
        val usdUzsRatesView: View = BindingViews.findChild(i24, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i24))

        val id7 = R.id.currency_rate_list

        val usdUzsRatesList = BindingViews.findChild(id7, usdUzsRatesView) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: " + usdUzsRatesView.resources.getResourceName(id7))

        val id8 = R.id.update_time_text

        val usdUzsRatesUpdateTime = BindingViews.findChild(id8, usdUzsRatesView) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: " + usdUzsRatesView.resources.getResourceName(id8))
        val layoutExchangeRatesOnlyUsdUzs = RecyclerLayoutBinding2(
            usdUzsRatesView as LinearLayoutCompat,
            usdUzsRatesList,
            usdUzsRatesUpdateTime
        )

        val i26 = R.id.not_enough_money_text

        // notEnoughMoneyText is resolved against the root again. Only the children of the two rate
        // containers use a scoped search.
        val notEnoughMoneyText = BindingViews.findChild(i26, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i26))

        // The root of the inflated view must itself be a ConstraintLayout. Because this cast comes
        // after many lookups, a wrong root type surfaces as a ClassCastException only once all
        // earlier IDs were found.
        val rootLayout = view as ConstraintLayout

        val i30 = R.id.rates_container

        val ratesContainer = BindingViews.findChild(i30, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i30))

        val i31 = R.id.submit_button

        val submitButton = BindingViews.findChild(i31, view) as AppCompatButton? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i31))

        val i32 = R.id.summaryInfoContainer

        val summaryInfoContainer = BindingViews.findChild(i32, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i32))

        val i33 = R.id.text1

        val text1 = BindingViews.findChild(i33, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i33))

        val i34 = R.id.text2

        // text2 needs an AppCompatTextView, while its neighbours text1 and text5 accept any
        // TextView.
        val text2 = BindingViews.findChild(i34, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i34))

        val i35 = R.id.text5

        val text5 = BindingViews.findChild(i35, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i35))

        val i36 = R.id.textAmountConverted

        val textAmountConverted = BindingViews.findChild(i36, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i36))

        val i37 = R.id.textRec

        val textRec = BindingViews.findChild(i37, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i37))

        val i38 = R.id.textSen

        val textSen = BindingViews.findChild(i38, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i38))

        val i39 = R.id.textViewBalance

        val textViewBalance = BindingViews.findChild(i39, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i39))

        val i40 = R.id.textViewBalanceSender

        val textViewBalanceSender = BindingViews.findChild(i40, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i40))

        val i41 = R.id.textViewConverting

        val textViewConverting = BindingViews.findChild(i41, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i41))

        val i42 = R.id.textViewCurrency2

        // textViewCurrency2 must be an AutoCompleteTextView, not just a TextView, for this cast to
        // pass.
        val textViewCurrency2 = BindingViews.findChild(i42, view) as AutoCompleteTextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i42))

        val i43 = R.id.textViewReceiverCardName

        val textViewReceiverCardName = BindingViews.findChild(i43, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i43))

        val i44 = R.id.textViewReceiverCardNumber

        val textViewReceiverCardNumber = BindingViews.findChild(i44, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i44))

        val i45 = R.id.textViewSenderName

        val textViewSenderName = BindingViews.findChild(i45, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i45))

        // The last ID is resolved inline as the final constructor argument. Kotlin evaluates
        // arguments left to right, so this ID is checked after all the others.
        val i46 = R.id.textViewSenderNumber

        // The arguments are positional, so their order must match MasterExchangeBinding's
        // parameters exactly. Swapping two of the many TextView arguments, such as textRec and
        // textSen, would still compile but bind the wrong views.
        return MasterExchangeBinding(
            rootLayout,
            layout,
            clickerBottom,
            clickerTop,
            commissionText,
            editTextAmount,
            imageViewBack,
            imageViewMagnet2,
            imageViewReceiverCardType,
            imageViewSenderType,
            imageViewSwap,
            layoutChooseMoney,
            layoutExchangeRates,
            layoutExchangeRatesOnlyUsdUzs,
            notEnoughMoneyText,
            submitButton,
            textAmountConverted,
            textRec,
            textSen,
            textViewBalance,
            textViewBalanceSender,
            textViewConverting,
            textViewCurrency2,
            textViewReceiverCardName,
            textViewReceiverCardNumber,
            textViewSenderName,
            BindingViews.findChild(i46, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i46))
        )
    }
}
