package uz.myid.android.sdk

import android.content.Context
import android.widget.ArrayAdapter
import uz.anormobile.retail.R

/** The rows of the payment fields' drop-down lists: one text row per string. */
class StringListAdapter(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, R.layout.custom_autocomplete_item, R.id.textViewAutoCompleteItem, items)
