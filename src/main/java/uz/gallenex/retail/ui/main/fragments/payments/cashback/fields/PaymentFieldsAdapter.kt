package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import uz.myid.android.sdk.EditTextField
import uz.myid.android.sdk.InputViewType
import uz.myid.android.sdk.PaymentField
import uz.myid.android.sdk.SelectInputField

/**
 * The inputs of the payment form: a text input per typed field and a drop-down per select field.
 * The values entered are kept by field id, so [items] hands the form to the check with them filled in.
 */
class PaymentFieldsAdapter(private val lang: String) : RecyclerView.Adapter<PaymentFieldsAdapter.FieldHolder>() {

    private var fields: List<PaymentField> = emptyList()
    private val entered = HashMap<Long, String?>()

    /** Inputs are disabled while the form is being rebuilt. */
    var isEnabled: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    fun submit(items: List<PaymentField>) {
        fields = items
        // A value that the state brings (a saved account, a value filled from the check) replaces the typed one.
        items.forEach { if (it.value != null) entered[it.field.id] = it.value }
        notifyDataSetChanged()
    }

    /** The form's fields, each with the value entered for it. */
    fun items(): List<PaymentField> = fields.map { item ->
        val value = entered[item.field.id] ?: item.value
        when (item) {
            is EditTextField -> EditTextField(item.type, item.viewType, item.field, item.suggestions, item.hint, value)
            is SelectInputField -> SelectInputField(item.type, item.viewType, item.field, item.values, value, item.options)
            else -> PaymentField(item.type, item.viewType, item.field, value)
        }
    }

    override fun getItemCount(): Int = fields.size

    override fun getItemViewType(position: Int): Int = fields[position].viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldHolder {
        val view: View = if (viewType == InputViewType.DROP_DOWN.ordinal) Spinner(parent.context) else EditText(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return FieldHolder(view)
    }

    override fun onBindViewHolder(holder: FieldHolder, position: Int) {
        val item = fields[position]
        val id = item.field.id
        holder.bound = null
        when (val view = holder.itemView) {
            is EditText -> {
                view.hint = (item as? EditTextField)?.hint ?: item.field.titles[lang] ?: item.field.name
                view.inputType = if (item.field.type == "NUMBER") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
                view.setText(entered[id] ?: item.value)
                view.isEnabled = isEnabled
                if (holder.watcherAdded.not()) {
                    holder.watcherAdded = true
                    view.doAfterTextChanged { text -> holder.bound?.let { entered[it] = text?.toString() } }
                }
            }
            is Spinner -> {
                val options = (item as? SelectInputField)?.let { it.options ?: it.values }.orEmpty()
                view.adapter = ArrayAdapter(
                    view.context,
                    android.R.layout.simple_spinner_dropdown_item,
                    options.map { it.titles[lang] ?: it.value.orEmpty() }
                )
                val selected = options.indexOfFirst { it.value == (entered[id] ?: item.value) }
                if (selected >= 0) view.setSelection(selected)
                view.isEnabled = isEnabled
                view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, v: View?, index: Int, rowId: Long) {
                        entered[id] = options.getOrNull(index)?.value
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                }
            }
        }
        holder.bound = id
    }

    class FieldHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** The id of the field shown now; null while it is being rebound. */
        var bound: Long? = null
        var watcherAdded = false
    }
}
