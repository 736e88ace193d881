/*
 * One View.OnClickListener that switches on an integer clickType and casts its two untyped
 * arguments to whatever that branch expects. Most branches just forward the click to a listener,
 * callback or fragment carried by those arguments. Branch 0 downloads a linked file through
 * DownloadManager after checking storage permission, and branch 7 shares a cheque image, checking
 * permission only below Android Q. Callers must pair each clickType with arguments of matching
 * types, since a mismatch throws ClassCastException only when the view is clicked.
 */
package uz.myid.android.sdk

import android.Manifest
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import uz.gallenex.retail.ui.identification.CardScanContract
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServicesResponse
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.gallenex.retail.utils.camera.CameraXLivePreviewActivity
import uz.anormobile.retail.R

/**
 * Only firstArg in branch 1 may be null; every other cast is to a non-null type and throws on
 * null.
 */
public class ClickHandler8(
    private val clickType: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The handled codes are 0, 1, 4, 5, 7, 9, 10, 11 and 12. Because this when has no else
        // branch, any other value, such as 2, 3, 6 or 8, does nothing.
        when (clickType) {

            0 -> {
                val holder = firstArg as ShareLinkHandler.LinkOpener
                val source = secondArg as LinkMessage.LinkSource
                // The source is cast again to FileLinkMessage.Source, so a LinkSource of any other
                // kind throws here.
                val item = (source as FileLinkMessage.Source).item
                val shareHandler = holder.shareLinkHandler
                // `!!` throws if the fragment has no context when the click arrives.
                val context = shareHandler.fragment.context!!
                val permission = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                when (permission) {
                    PackageManager.PERMISSION_GRANTED -> {
                        val linkItem = item as FileLinkMessage.LinkItem
                        val fileName = linkItem.fileName
                        val message = context.getString(R.string.saving_file, fileName)
                        Toast.makeText(
                            holder.itemView.context.applicationContext,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()

                        val manager =
                            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                        if (manager == null) {
                            val messageNotOk = context.getString(R.string.saving_failed)
                            Toast.makeText(
                                holder.itemView.context.applicationContext,
                                messageNotOk,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val uri = Uri.parse(linkItem.url)
                            val request = DownloadManager.Request(uri)
                            request.setTitle(fileName)
                            request.allowScanningByMediaScanner()
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            // The file goes to the public Downloads directory under the link's
                            // file name, and the notification stays visible after the download
                            // completes.
                            request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                fileName
                            )
                            // The ID returned by enqueue is not kept, so this code does not track
                            // the download afterward.
                            manager.enqueue(request)
                        }
                    }

                    else -> {
                        // The permission is requested through the activity with request code 1.
                        // Nothing in this branch resumes the download after it is granted, so the
                        // file is fetched only on a later tap.
                        ActivityCompat.requestPermissions(
                            shareHandler.fragment.activity!!,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1
                        )
                    }
                }
            }

            1 -> {
                val acceptClick = firstArg as (() -> Unit)?
                val dialog = secondArg as AlertDialog
                // The shared flag is cleared even when acceptClick is null, and the dialog is
                // dismissed only after the callback returns.
                Actions.dialogShown = false
                acceptClick?.invoke()
                dialog.dismiss()
            }

            5 -> {
                val cardBottomSheet = firstArg as CardSettingsBottomSheet
                val card = secondArg as Card
                // The event carries the card's product type and the sheet's "flow" argument, which
                // is null if absent. It is sent before the listener gets OPTION_SET_PIN and the
                // sheet is dismissed.
                CardSettingsBottomSheet.tracker.track(
                    CardSettingsEvent(
                        productType = card.productType,
                        flow = cardBottomSheet.arguments?.getString("flow")
                    )
                )
                cardBottomSheet.listener?.onOptionSelected(CardSettingsBottomSheet.CardOption.OPTION_SET_PIN, card)
                cardBottomSheet.dismiss()
            }

            7 -> {
                val fragment = firstArg as HermesSendingChequeFragment
                val binding = secondArg as ChequeBinding4

                // On API 29 and above the cheque is shared with no permission check; below that,
                // WRITE_EXTERNAL_STORAGE must already be granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    fragment.shareChequeImage(binding)
                } else {
                    val permission = ContextCompat.checkSelfPermission(
                        fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    when(permission){
                        PackageManager.PERMISSION_GRANTED -> {
                            fragment.shareChequeImage(binding)
                        }

                        else -> {
                            // Fragment.requestPermissions sends the result for code 12551 to that
                            // fragment's own permission callback; this branch does not share after
                            // the grant.
                            fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 12551)
                        }
                    }
                }
            }

            9 -> {
                val holder = firstArg as MyGovServicesAdapter.MyGovServiceViewHolder
                val item = secondArg as MyGovServicesResponse
                holder.clickListener.invoke(item)
            }

            10 -> {
                // The listener is nullable, so the click is dropped when it is unset. The same
                // holds for the wallet listener in branch 4.
                val adapter = firstArg as CreditStatusAdapter
                val item = secondArg as SingleCreditModel
                adapter.listener?.onItemClick(item)
            }

            11 -> {
                val holder = firstArg as SavedPaymentsAdapter2.SavedPaymentsDetailsViewHolder
                val data = secondArg as SavedPaymentsData
                holder.listener.onDetailsClicked(data)
            }

            12 -> {
                val holder = firstArg as SavedPaymentsAdapter2.SavedPaymentsItemViewHolder
                val data = secondArg as SavedPaymentsData
                holder.listener.onItemClicked(data)
            }

            4 -> {
                val viewHolder = firstArg as WalletAdapter.WalletViewHolder
                val wallet = secondArg as Wallet
                viewHolder.listener?.onWalletClicked(wallet)
            }

        }
    }
}
