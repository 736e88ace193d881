package uz.myid.android.sdk

import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView

// The recipient_dropdown row's views under the names the add-service screen gives them.

/** The row's label. */
val RecipientDropdownBinding.tvLabel: TextView
    get() = textFieldName

/** The drop-down field itself. */
val RecipientDropdownBinding.autoComplete: AutoCompleteTextView
    get() = autoCompleteRegion

/** The arrow that opens the list. */
val RecipientDropdownBinding.btnDropdown: ImageView
    get() = image
