package uz.myid.android.sdk

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TableLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import uz.anormobile.retail.R

/**
 * Binds the cheque layout by id, acting as a hand-written view binding for an already created
 * fragment view.
 */
internal object ChequeBindingFactory : (Fragment) -> ChequeBinding {
    override fun invoke(fragment: Fragment): ChequeBinding {
        // Needs the fragment view to exist, so it can only be called after onCreateView.
        val view = fragment.requireView()
        // id always holds the view being looked up, so a failure can report the exact missing
        // resource.
        var id = R.id.amount_text_view
        // Every required view is looked up in turn; the first missing one is reported below.
        run {
            val amountTextView = find(id, view) as AppCompatTextView? ?: return@run
            id = R.id.btn_cheque_download
            val btnChequeDownload = find(id, view) as LinearLayoutCompat? ?: return@run
            id = R.id.btn_cheque_save
            val btnChequeSave = find(id, view) as LinearLayoutCompat? ?: return@run
            id = R.id.btn_cheque_share
            val btnChequeShare = find(id, view) as LinearLayoutCompat? ?: return@run
            id = R.id.cheque_content
            val chequeContent = find(id, view) as FrameLayout? ?: return@run
            id = R.id.content_view
            // Some views are only checked for presence and not kept in the binding, so a layout
            // without them still fails.
            find(id, view) as LinearLayoutCompat? ?: return@run
            id = R.id.details
            val details = find(id, view) as TableLayout? ?: return@run
            id = R.id.go_home
            val goHome = find(id, view) as Button? ?: return@run
            id = R.id.ic_star
            find(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imageView
            find(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imageViewDone
            val imageViewDone = find(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imageViewDownload
            find(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imageViewLogoText
            val imageViewLogoText = find(id, view) as AppCompatImageView? ?: return@run
            id = R.id.layoutFullName
            val layoutFullName = find(id, view) as LinearLayoutCompat? ?: return@run
            id = R.id.linear_actions
            val linearActions = find(id, view) as LinearLayoutCompat? ?: return@run
            // The root must be a LinearLayoutCompat, or this cast throws ClassCastException
            // instead of the error below.
            val root = view as LinearLayoutCompat
            id = R.id.progressbar
            find(id, view) as ProgressBar? ?: return@run
            id = R.id.scrollViewCheque
            find(id, view) as ScrollView? ?: return@run
            id = R.id.textStatus
            val textStatus = find(id, view) as AppCompatTextView? ?: return@run
            id = R.id.textViewDownload
            find(id, view) as AppCompatTextView? ?: return@run
            return ChequeBinding(
                root,
                amountTextView,
                btnChequeDownload,
                btnChequeSave,
                btnChequeShare,
                chequeContent,
                details,
                goHome,
                imageViewDone,
                imageViewLogoText,
                layoutFullName,
                linearActions,
                textStatus
            )
        }
        // Reached only when a lookup returned null and left the run block early.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
