package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Hides the view and gives its space up (the name that some screens give [gone]). */
fun View.hide() = gone()

/** The digits typed into a phone field, without the mask's signs and spaces. */
val EditText.rawText: String
    get() = text.toString().filter { it.isDigit() }

/**
 * The last [count] characters of a phone number: the local number without the country code, as
 * the phone fields take it ("+998901234567" with 9 gives "901234567").
 */
fun formatPhone(count: Int, phone: String): String = phone.takeLast(count)

/** Shows the button as busy (see [lockWithProgressDialog]). */
fun TextView.showLoading(onLoading: () -> Unit) = lockWithProgressDialog(onLoading)

/** Ends [showLoading]: the button is enabled again with [label]. */
fun TextView.hideLoading(label: String) = unlockProgressDialog(label)

/** [setupAdapter] for rows whose inflater and binder are callback objects rather than lambdas. */
@Suppress("UNCHECKED_CAST")
fun <B : ViewBinding, T> RecyclerView.setupAdapter(
    inflate: TripleArgCallback<LayoutInflater, ViewGroup?, Boolean, *>,
    bind: TripleArgCallback<B, Int, T, Unit>,
): InfoAdapter = setupAdapter<B, T>(
    { inflater, parent, attach -> inflate.call(inflater, parent, attach) as B },
    { binding, position, item -> bind.call(binding, position, item) }
)
