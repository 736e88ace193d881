package uz.gallenex.retail.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.choice.ChoiceItem
import uz.gallenex.uikit.view.input.TextInput
import uz.gallenex.uikit.view.pageheader.PageHeader

/** Binding of fragment_passport_field_redesign (the passport screen PassportFieldFragment2): the header,
 * the non-resident check, the passport and birth-date fields and the continue button. */
class FragmentPassportFieldRedesignBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val pageHeader: PageHeader = find(R.id.pageHeader)
    internal val notResidentCheck: ChoiceItem = find(R.id.notResidentCheck)
    val passportInput: TextInput = find(R.id.passportInput)
    val dateInput: TextInput = find(R.id.dateInput)
    val btnContinue: Button = find(R.id.btnContinue)

    companion object {
        fun bind(view: View) = FragmentPassportFieldRedesignBinding(view)
    }
}
