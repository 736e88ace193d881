package uz.myid.android.sdk

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/** Binding of ui_widget_text_intput, the UI kit's TextInput: written from the views TextInput looks up. */
class TextInputBinding(
    val root: LinearLayout,
    val caption: TextView,
    val editText: AppCompatEditText,
    val firstIcon: ImageView,
    val inputContainer: LinearLayout,
    val label: TextView,
    val secondIcon: ImageView,
)
