package uz.myid.android.sdk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Opens [url] in whatever app handles it (a browser). The callers pass three further options that
 * are all null; none of them changes how the link opens.
 */
fun Fragment.openLink(url: String, vararg options: Any?) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        Timber.e(e, "no app opens %s", url)
    }
}

/** The deposits section's row, which its add button forwards its click to: the section's content. */
val DepositsBinding.depositRow: View
    get() = sectionContent

/** The saved-payments section's row, which its add button forwards its click to: the section's content. */
val SectionSavedBinding.savedRow: View
    get() = sectionContent

/** The activity's main view model, for the screens that are plain [BaseFragment]s. */
fun BaseFragment.getMainViewModel(): uz.gallenex.retail.ui.main.MainViewModel =
    sharedViewModel()

/** Reloads the user's cards (their balances change after a payment). */
fun uz.gallenex.retail.ui.main.MainViewModel.getCards() = loadCards()

/** The wallet picked as the payment's source. */
val uz.gallenex.retail.ui.main.MainViewModel.selectedWallet
    get() = selectedWalletLiveData

/** Shows [fragment] in the activity's view [containerId], on the back stack when [addToBackStack]. */
fun Fragment.replaceFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean) {
    requireActivity().supportFragmentManager.beginTransaction()
        .replace(containerId, fragment)
        .apply { if (addToBackStack) addToBackStack(null) }
        .commit()
}

/** The account dropdown's label and arrow under the names the payment cheque screen reads (its input: RecipientDropdownViews). */
val RecipientDropdownBinding.textLabel: android.widget.TextView
    get() = textFieldName

val RecipientDropdownBinding.buttonDropdown: android.widget.ImageView
    get() = image

/** The payment cheque screen's account list: the accounts' names in the drop-down's plain rows. */
fun RecipientAdapter(context: android.content.Context, names: List<String>): android.widget.ArrayAdapter<String> =
    android.widget.ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, names)

/** The payment cheque screen's account arrow: opens the account list. [kind] 0 is the only one it passes. */
fun DropdownClickListener(binding: RecipientDropdownBinding, kind: Int): View.OnClickListener =
    View.OnClickListener { binding.autoComplete.showDropDown() }

/** A touch on the payment cheque screen's account field opens the list instead of the keyboard. */
fun DropdownTouchListener(binding: RecipientDropdownBinding, kind: Int): View.OnTouchListener =
    View.OnTouchListener { _, event ->
        if (event.action == android.view.MotionEvent.ACTION_UP) binding.autoComplete.showDropDown()
        true
    }
