package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TableLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/**
 * The views of the cheque of a transfer to a contact (layout transfer_contact_cheque), as
 * ChequeBindingFactory finds them; ChequeFragment4 and the factory know it as ChequeBinding.
 */
class TransferContactChequeBinding(
    private val rootView: LinearLayoutCompat,
    val amountTextView: AppCompatTextView,
    val btnChequeDownload: LinearLayoutCompat,
    val btnChequeSave: LinearLayoutCompat,
    val btnChequeShare: LinearLayoutCompat,
    val chequeContent: FrameLayout,
    val details: TableLayout,
    val goHome: Button,
    val imageViewDone: AppCompatImageView,
    val imageViewLogoText: AppCompatImageView,
    val layoutFullName: LinearLayoutCompat,
    val linearActions: LinearLayoutCompat,
    val textStatus: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
