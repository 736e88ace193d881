package uz.myid.android.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.paging.PagingDataAdapter
import androidx.paging.filter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import uz.gallenex.component.view.CardWalletEditText
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFragment
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel
import uz.gallenex.retail.ui.main.fragments.moneysend.model.Recipient
import uz.gallenex.retail.ui.main.fragments.payments.model.RecipientsModel

// The money-send card input screen's (InputCardFragment's) list adapter, listeners and observers.
// The merged dispatchers and handlers of the same names belong to other versions of these screens;
// the fragment imports these under the names it uses.

/** The saved receivers, page by page; a tap sends money to the receiver. */
class StateRenderer(private val fragment: InputCardFragment) :
    PagingDataAdapter<RecipientDetail, StateRenderer.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = ViewCompat.requireViewById<TextView>(view, android.R.id.text1)
        val subtitle: TextView = ViewCompat.requireViewById<TextView>(view, android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        android.view.LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false),
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position) ?: return
        holder.title.text = item.fullName
        holder.subtitle.text = item.cardMaskPan
        holder.itemView.setOnClickListener {
            fragment.onRecipientSelected(Recipient(item.id, item.name, item.fullName, item.cardPan, item.cardMaskPan))
        }
    }

    /** This list with [footer] below it, which shows the next page's loading. */
    fun m(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }

    private object Diff : DiffUtil.ItemCallback<RecipientDetail>() {
        override fun areItemsTheSame(oldItem: RecipientDetail, newItem: RecipientDetail) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: RecipientDetail, newItem: RecipientDetail) = oldItem == newItem
    }
}

/** Feeds the receivers into the list, keeping those whose name or card matches the search. */
class SearchCoroutine(
    private val fragment: InputCardFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.receivers.combine(viewModel.searchQuery) { page, query ->
            val key = query.trim()
            if (key.isEmpty()) page else page.filter { it.fullName.contains(key, true) || it.cardPan.contains(key.replace(" ", "")) }
        }.collectLatest { fragment.adapter?.submitData(it) }
    }
}

/** Typing in the search field filters the receivers. */
class InputCardSearchWatcher(private val fragment: InputCardFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.searchQuery.value = s?.toString().orEmpty()
    }
}

/** The keyboard's search key hides the keyboard; the list is already filtered as typed. */
class InputCardSearchActionListener(private val fragment: InputCardFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
        return true
    }
}

/** The search's clear button shows while the search field has focus, 100 ms after it changes. */
class InputCardSearchFocusListener(private val fragment: InputCardFragment, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (fragment.viewModel.clearVisibility.value == hasFocus) return
        Handler(Looper.getMainLooper()).postDelayed(DeferredFragmentCallback(fragment, hasFocus), 100L)
    }
}

/** The card field's focus is kept on the binding (its isFocused). */
class InputCardFocusListener(private val binding: ScanCardBinding, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        binding.isFocused.set(hasFocus)
    }
}

/** A complete card number is looked up for its owner; a wallet number opens the send form directly. */
class InputCardNumberListener(private val fragment: InputCardFragment, private val binding: ScanCardBinding) :
    CardWalletEditText.CardWalletEditTextListener {
    override fun onSixteenDigits(number: String) {
        binding.cardInputContainer.etPhone.error = null
        fragment.viewModel.checkCardOwner(number.replace(" ", ""))
    }

    override fun onTwentyDigits(number: String) {
        fragment.openMoneySend(number, "")
    }
}

/** The clear button (kind 8) empties the search. */
class ButtonClickListener(private val fragment: InputCardFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            8 -> fragment.binding.editTextSearch.text?.clear()
        }
    }
}

/** The card owner's lookup found (or not) a name: the send form opens with the card and the name. */
class InputCardRecipientCallback(private val fragment: InputCardFragment) : (CheckCardOwnerModel?) -> Unit {
    override fun invoke(model: CheckCardOwnerModel?) {
        val pan = fragment.binding.cardInputContainer.etPhone.text?.toString().orEmpty()
        fragment.openMoneySend(pan, model?.recipient?.data?.fio.orEmpty())
    }
}

/** Any other failure shows in a snackbar. */
class InputCardErrorHandler(private val fragment: InputCardFragment) : (String) -> Unit {
    override fun invoke(message: String) = fragment.renderFailError(message)
}

class BusyStateHandler(private val fragment: InputCardFragment) : (Boolean) -> Unit {
    override fun invoke(busy: Boolean) = fragment.isBusy.set(busy)
}

class LoadingHandler(private val fragment: InputCardFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) = fragment.isLoading.set(loading)
}

/** The clear button follows the view model's clearVisibility. */
class ClearVisibilityHandler(private val fragment: InputCardFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.binding.fab.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** The app's recipients were (re)loaded: the saved receivers are loaded again with them. */
class RecipientsHandler(private val fragment: InputCardFragment) : (RecipientsModel?) -> Unit {
    override fun invoke(model: RecipientsModel?) {
        if (model != null) fragment.adapter?.refresh()
    }
}

/** Opens the send form over this screen with the receiver's card number and name. */
fun InputCardFragment.openMoneySend(cardNumber: String, name: String) {
    val form = MoneySendFragment().apply {
        arguments = android.os.Bundle().apply {
            putString("KEY_CARD_NUMBER", cardNumber)
            putString("KEY_NAME", name)
        }
    }
    requireActivity().supportFragmentManager.openFragment(form, isAdd = true, addToBackStack = true)
}

/** Adds [fragment] over the current screen ([isAdd]) or replaces it. */
fun FragmentManager.openFragment(fragment: Fragment, isAdd: Boolean, addToBackStack: Boolean, isRootVisible: Boolean = false) =
    openFragment(fragment, isAddToBackStack = addToBackStack, isRootVisible = isRootVisible, isReplace = !isAdd)
