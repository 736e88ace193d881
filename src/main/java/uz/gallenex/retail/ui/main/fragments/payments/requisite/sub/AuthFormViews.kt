package uz.gallenex.retail.ui.main.fragments.payments.requisite.sub

import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import uz.myid.android.sdk.AuthFormBinding
import uz.myid.android.sdk.sharedViewModel

/*
 * The requisite payment form's views under the names its screen (RequisitePayFragment2) uses. The
 * generated AuthFormBinding keeps them under positional names; they are matched by view type and
 * by the binding's field order: the source picker is the form's only ConstraintLayout, the amount
 * its second EditText, the pay button its RelativeLayout, back and the source icon its two images.
 */
val AuthFormBinding.constraintSelectedSource: ConstraintLayout get() = layoutRoot
val AuthFormBinding.editTextAmount: EditText get() = inputCode
val AuthFormBinding.imageViewBack: ImageView get() = icon1
val AuthFormBinding.iconRight: ImageView get() = icon2
val AuthFormBinding.rvBtnPay: RelativeLayout get() = contentLayout
val AuthFormBinding.labelInfo: TextView get() = label1
val AuthFormBinding.labelError: TextView get() = label2
val AuthFormBinding.labelFooter: TextView get() = label3
val AuthFormBinding.labelNote: TextView get() = label4
val AuthFormBinding.labelStatus: TextView get() = label5

/** The shared main view model (sdk's Fragment.mainViewModel), here so the form and its callbacks need no import. */
val RequisitePayFragment2.mainViewModel: uz.gallenex.retail.ui.main.MainViewModel
    get() = sharedViewModel()

/** The payment's source: the card or the wallet, whichever of the two was set last while observed. */
val uz.gallenex.retail.ui.main.MainViewModel.selectedSource: androidx.lifecycle.LiveData<Any?>
    get() = androidx.lifecycle.MediatorLiveData<Any?>().apply {
        addSource(selectedCardLiveData) { value = it }
        addSource(selectedWalletLiveData) { value = it }
    }

/** The signed-in user's first and last name, as the requisite cheque and payment name the sender. */
data class UserName(val firstName: String, val lastName: String)

/** The user's name from the account loaded last (empty until it is loaded). */
val uz.gallenex.retail.ui.main.MainViewModel.userName: UserName
    get() = accountLiveData.value?.additionalInfo.let { UserName(it?.firstName ?: "", it?.family ?: "") }

/** Shows [message] in a plain dialog, under [title] when given; OK closes it and runs [onOk]. */
fun androidx.fragment.app.Fragment.showAlert(message: String, title: String?, onOk: (() -> Unit)?) {
    androidx.appcompat.app.AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onOk?.invoke() }
        .show()
}
