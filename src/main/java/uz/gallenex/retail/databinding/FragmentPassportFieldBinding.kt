/*
 * Gives the document data screen typed access to its views: the toolbar, the series, date and
 * PINFL inputs with their labels and error line, the hint and scan buttons, and the continue
 * button. inflate builds the layout and passes it to bind. bind casts the root, and the
 * constructor then finds each view.
 */
package uz.gallenex.retail.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_passport_field, the document data screen's views. */
class FragmentPassportFieldBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Runs after the constructor stores rootView. A missing id throws through !! while the binding
     * is being built.
     */
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)!!
    val imageView: ImageView = rootView.findViewById(R.id.imageView)!!
    val inputPassportSeries: AppCompatEditText = rootView.findViewById(R.id.inputPassportSeries)!!
    val labelDate: TextView = rootView.findViewById(R.id.labelDate)!!
    val inputDate: AppCompatEditText = rootView.findViewById(R.id.inputDate)!!
    val errorMessagePassportGiveData: TextView = rootView.findViewById(R.id.errorMessagePassportGiveData)!!
    val labelPinfl: TextView = rootView.findViewById(R.id.labelPinfl)!!
    val inputPnfl: AppCompatEditText = rootView.findViewById(R.id.inputPnfl)!!
    val buttonHint: TextView = rootView.findViewById(R.id.buttonHint)!!
    val subtextOr: TextView = rootView.findViewById(R.id.subtextOr)!!
    val buttonScanDoc: Button = rootView.findViewById(R.id.buttonScanDoc)!!
    val buttonContinue: Button = rootView.findViewById(R.id.buttonContinue)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPassportFieldBinding {
            // Inflated with the parent but not attached, so the parent's layout params apply. If
            // the parent is null and attachToParent is true, the add is skipped.
            val root = inflater.inflate(R.layout.fragment_passport_field, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentPassportFieldBinding = FragmentPassportFieldBinding(view as LinearLayout)
    }
}
