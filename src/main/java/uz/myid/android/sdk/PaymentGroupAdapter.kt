/*
 * Wires five delegates into one CompositeAdapter for a single RecyclerView: the group-name input,
 * section titles, added payments, saved payments and loading placeholders. Each delegate claims
 * one item type through isForItem and builds its rows in code. The two payment delegates share
 * PaymentRowView, and the added-payment one appends a delete icon to it. The adapter is attached
 * in init, so constructing PaymentGroupAdapter is enough to show the list, and new rows are passed
 * in through differ.
 */
package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.textview.AnorTextView

/**
 * The create-group screen's list (MyHomeCreateGroupFragment): the group name input, the section
 * titles, the added payments (each with a delete button), the saved payments to add and the
 * loading placeholders. The screen hands each new list of rows to [differ].
 */
internal class PaymentGroupAdapter(
    rv: RecyclerView,
    clearGroupName: () -> Unit,
    groupNameChanged: (text: String, saveEnabled: Boolean) -> Unit,
    onPaymentItemClick: (PaymentAddListItem) -> Unit,
    onDeleteAddedPaymentClick: (AddedPaymentListItem) -> Unit,
    onHideKeyBoard: () -> Unit,
    onImeVisibilityChanged: (Boolean) -> Unit,
) {
    /**
     * All six callbacks are handed to the delegates here. None is stored as a property of this
     * class.
     */
    private val adapter = CompositeAdapter(
        GroupNameAdapter(clearGroupName, groupNameChanged, onHideKeyBoard, onImeVisibilityChanged),
        ListTitleDelegate(),
        AddedPaymentDelegate(onDeleteAddedPaymentClick),
        SavedPaymentDelegate(onPaymentItemClick),
        LoadingRowDelegate(),
    )

    /**
     * Property initializers run in declaration order before init, so the adapter and differ both
     * exist by the time the adapter is attached.
     */
    val differ = RowsDiffer(adapter)

    init {
        // Attaching the adapter here replaces any adapter rv already had.
        rv.adapter = adapter
    }

    /** Diffs each new list of rows against the shown one (see [CompositeAdapter.submitItems]). */
    class RowsDiffer internal constructor(private val adapter: CompositeAdapter) {
        fun submit(rows: List<ListItemPayload>) = adapter.submitItems(rows)
    }
}

/** A section title in its typography. */
private class ListTitleDelegate : AdapterDelegate<ListTitleItem, ListTitleDelegate.TitleHolder>() {

    override fun isForItem(item: ListItemPayload): Boolean = item is ListTitleItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TitleHolder(AnorTextView(parent.context))

    class TitleHolder(private val textView: AnorTextView) : ItemViewHolder(textView) {
        override fun bind(item: ListItemPayload) {
            item as ListTitleItem
            // Appearance is set on every bind because a recycled title view keeps the style of the
            // last item it showed.
            textView.setTextAppearance(item.typoStyle)
            // The text is resolved with the view's context at bind time, not when the item is
            // built.
            textView.text = item.text.resolve(textView.context)
        }
    }
}

/** A payment row: the payment's name over its account (or masked card), an end view beside them. */
private class PaymentRowView(context: android.content.Context) : LinearLayout(context) {
    val title = AnorTextView(context).apply { setTextAppearance(TypographyStyle.BodyLarge) }
    val subtitle = AnorTextView(context).apply { setTextAppearance(TypographyStyle.BodyMedium) }
    private val texts = LinearLayout(context).apply {
        orientation = VERTICAL
        addView(title)
        addView(subtitle)
    }

    init {
        orientation = HORIZONTAL
        gravity = android.view.Gravity.CENTER_VERTICAL
        // Keeps a row at least 64dp tall even when the subtitle is gone.
        minimumHeight = 64.dpToPx()
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Zero width with weight 1 makes the texts take only the space left after views added
        // later, such as the delete icon. A long name therefore cannot push that icon off the row.
        addView(texts, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    fun show(title: CharSequence, subtitle: CharSequence?) {
        this.title.text = title
        this.subtitle.text = subtitle
        // A null or empty subtitle is GONE rather than blank, so the title sits alone in the row's
        // vertical centre.
        this.subtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** A saved payment to add: a click adds it to the group. */
private class SavedPaymentDelegate(
    private val onClick: (PaymentAddListItem) -> Unit,
) : AdapterDelegate<PaymentAddListItem, SavedPaymentDelegate.RowHolder>() {

    override fun isForItem(item: ListItemPayload): Boolean = item is PaymentAddListItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = RowHolder(PaymentRowView(parent.context))

    inner class RowHolder(private val row: PaymentRowView) : ItemViewHolder(row) {
        override fun bind(item: ListItemPayload) {
            item as PaymentAddListItem
            // A masked card number takes precedence over the subtitle. If both are null, show
            // hides the subtitle line.
            row.show(item.title.resolve(row.context), item.cardNumber ?: item.subTitle?.resolve(row.context))
            row.setOnClickListener { onClick(item) }
        }
    }
}

/** A loading placeholder of the item's size and margins. */
private class LoadingRowDelegate : AdapterDelegate<ShimmerCommonListItem, LoadingRowDelegate.PlaceholderHolder>() {

    override fun isForItem(item: ListItemPayload): Boolean = item is ShimmerCommonListItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PlaceholderHolder(View(parent.context).apply { setBackgroundColor(android.graphics.Color.LTGRAY) })

    class PlaceholderHolder(private val view: View) : ItemViewHolder(view) {
        override fun bind(item: ListItemPayload) {
            item as ShimmerCommonListItem
            // Layout params are rebuilt on each bind because every placeholder item carries its
            // own size. For example, widthDp null and heightDp 48 give a full-width view 48dp
            // tall, converted to pixels.
            view.layoutParams = RecyclerView.LayoutParams(
                item.widthDp?.dpToPx() ?: ViewGroup.LayoutParams.MATCH_PARENT,
                item.heightDp.dpToPx(),
            ).apply {
                // Null margins become 0, so a recycled placeholder never keeps margins from an
                // earlier item.
                topMargin = item.topMarginDp?.dpToPx() ?: 0
                bottomMargin = item.bottomMarginDp?.dpToPx() ?: 0
            }
        }
    }
}

/** An added payment: its name and account, and a button that takes it out of the group. */
private class AddedPaymentDelegate(
    private val onDelete: (AddedPaymentListItem) -> Unit,
) : AdapterDelegate<AddedPaymentListItem, AddedPaymentDelegate.PaymentHolder>() {

    override fun isForItem(item: ListItemPayload): Boolean = item is AddedPaymentListItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val row = PaymentRowView(context)
        val delete = ImageView(context).apply {
            setImageResource(R.drawable.icon_delete)
            // The description gives screen readers a label for an icon that has no text.
            contentDescription = context.getString(R.string.myhome_group_details_delete)
        }
        // Added after the texts, so the icon sits at the row's end and the weighted texts shrink
        // around it.
        row.addView(delete)
        return PaymentHolder(row, delete)
    }

    inner class PaymentHolder(private val row: PaymentRowView, private val delete: ImageView) : ItemViewHolder(row) {
        override fun bind(item: ListItemPayload) {
            item as AddedPaymentListItem
            row.show(item.title.resolve(row.context), item.cardNumber ?: item.subTitle?.resolve(row.context))
            // Only the delete icon gets a listener here; the row itself is not made clickable by
            // this delegate.
            delete.setOnClickListener { onDelete(item) }
        }
    }
}
