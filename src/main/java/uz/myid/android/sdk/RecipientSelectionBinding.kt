/*
 * Two view bindings give typed access to a layout's views. Each bind casts the root view and looks
 * up every child by its id. ItemRecipientBinding.inflate inflates item_recipient first and then
 * hands the result to bind.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of main_recipients (a group's recipients, RecipientsFragment2): back, title, search with its clear button, the grid. */
class RecipientSelectionBinding(
    private val rootView: FrameLayout,
    val back: ImageView,
    val subTitle: TextView,
    val editTextSearch: EditText,
    val clear: ImageView,
    val content: RecyclerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The cast throws ClassCastException unless the root is a FrameLayout. Each `!!` throws
         * NullPointerException when its id is absent, so the layout must keep all five ids.
         */
        fun bind(view: View): RecipientSelectionBinding = RecipientSelectionBinding(
            view as FrameLayout,
            view.findViewById(R.id.back)!!,
            view.findViewById(R.id.subTitle)!!,
            view.findViewById(R.id.editTextSearch)!!,
            view.findViewById(R.id.clear)!!,
            view.findViewById(R.id.content)!!,
        )
    }
}

/** Binding of item_recipient (one recipient in RecipientsAdapter's grid): logo, name and the cashback and installment badges. */
class ItemRecipientBinding(
    private val rootView: LinearLayout,
    val layout: LinearLayout,
    val imageViewRecipient: ImageView,
    val textViewPartnerName: TextView,
    val textCashback: TextView,
    val textInstallment: TextView,
    val tvCashbackAmount: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * `attach` is passed to LayoutInflater unchanged, and whatever view inflate returns goes
         * to bind.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemRecipientBinding =
            bind(inflater.inflate(R.layout.item_recipient, parent, attach))

        /**
         * The same root view is passed twice, as rootView and as `layout`, so `layout` and
         * getRoot() are one LinearLayout.
         */
        fun bind(view: View): ItemRecipientBinding = ItemRecipientBinding(
            view as LinearLayout,
            view,
            view.findViewById(R.id.imageViewRecipient)!!,
            view.findViewById(R.id.textViewPartnerName)!!,
            view.findViewById(R.id.textCashback)!!,
            view.findViewById(R.id.textInstallment)!!,
            view.findViewById(R.id.tvCashbackAmount)!!,
        )
    }
}
