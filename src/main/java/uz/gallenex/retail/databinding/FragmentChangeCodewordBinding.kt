/*
 * Finds the codeword screen's back button, input, info link and continue button as bind builds the
 * binding, and hands them to the fragment as fields.
 */
package uz.gallenex.retail.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_change_codeword (ChangeCodewordFragment). */
class FragmentChangeCodewordBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Runs after the constructor stores rootView. Each !! throws if the id is missing from the
     * layout.
     */
    val icBack: ImageView = rootView.findViewById<ImageView>(R.id.ic_back)!!
    val etCodeword: EditText = rootView.findViewById<EditText>(R.id.et_codeword)!!
    val btnDetailedInfo: TextView = rootView.findViewById<TextView>(R.id.btn_detailed_info)!!
    val btnContinue: Button = rootView.findViewById<Button>(R.id.btn_continue)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentChangeCodewordBinding = FragmentChangeCodewordBinding(view)
    }
}
