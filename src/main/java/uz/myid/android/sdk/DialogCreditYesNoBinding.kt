package uz.myid.android.sdk

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** Binding of dialog_credit_yes_no (CreditYesNoDialogFragment): its root, the two buttons and the text. */
class DialogCreditYesNoBinding(
    private val rootView: ConstraintLayout,
    val matBtnNo: MaterialButton,
    val matBtnYes: MaterialButton,
    val tvDetails: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
