/*
 * Builds the cheque screen's view binding from a fragment's existing view by looking up each child
 * view by resource ID and casting it to its expected widget type. It is a function object taking a
 * Fragment, so it can be passed wherever a (Fragment) -> binding is expected, as the cheque
 * fragment's viewBinding delegate does. Any null lookup jumps out of the run block, leaving `id`
 * set to the ID that failed, and the throw after the block turns that ID into a readable resource
 * name. Several views are looked up only to check that they exist and are not passed to the
 * binding.
 */
package uz.myid.android.sdk

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TableLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import uz.anormobile.retail.R
import uz.myid.android.sdk.TransferContactChequeBinding as ChequeBinding

internal object ChequeBindingFactory : (Fragment) -> ChequeBinding {
    override fun invoke(fragment: Fragment): ChequeBinding {
        // requireView throws IllegalStateException before the fragment's view is created or after
        // it is destroyed, so the factory works only while the view exists.
        val view = fragment.requireView()
        // `id` is reassigned before each lookup so that a null result names exactly that view. For
        // example, if R.id.details is absent, every lookup through content_view succeeds, id
        // becomes details, the cast yields null, and the message names details.
        var id = R.id.amount_text_view
        // Every required view is looked up in turn; the first missing one is reported below.
        run {
            // A view that has the ID but a different type makes the `as` cast throw
            // ClassCastException instead of reaching the missing-view message, because only
            // absence gives null.
            val amountTextView = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.btn_cheque_download
            val btnChequeDownload = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.btn_cheque_save
            val btnChequeSave = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.btn_cheque_share
            val btnChequeShare = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.cheque_content
            val chequeContent = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = R.id.content_view
            // The result is discarded: the view must be present, but the binding has no field for
            // it.
            ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.details
            val details = ViewBindings.findChildViewById<View>(view, id) as TableLayout? ?: return@run
            id = R.id.go_home
            val goHome = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run
            id = R.id.ic_star
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.imageView
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.imageViewDone
            val imageViewDone = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.imageViewDownload
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.imageViewLogoText
            val imageViewLogoText = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.layoutFullName
            val layoutFullName = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.linear_actions
            val linearActions = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: return@run
            // The root is cast directly, so a root that is not a LinearLayoutCompat throws
            // ClassCastException rather than being reported as missing.
            val root = view as LinearLayoutCompat
            id = R.id.progressbar
            ViewBindings.findChildViewById<View>(view, id) as ProgressBar? ?: return@run
            id = R.id.scrollViewCheque
            ViewBindings.findChildViewById<View>(view, id) as ScrollView? ?: return@run
            id = R.id.textStatus
            val textStatus = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.textViewDownload
            ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            // This return leaves invoke itself, because run is inline, so the throw below is
            // reached only through return@run.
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
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
