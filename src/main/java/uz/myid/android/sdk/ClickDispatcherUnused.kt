/*
 * Sends a click to a screen chosen by clickId, casting target to the type that branch needs; a
 * wrong pairing fails at the cast, and an id without a branch does nothing. Branches forward to
 * the screen's view model or store, flip or reset its UI state, or handle a permission. Contacts
 * go through a rationale check or else the app's settings page; storage goes through an API-level
 * check and then a grant check.
 */
package uz.myid.android.sdk
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption
import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoFragment
import uz.gallenex.legacy.anorgo.presenter.ui.CardNotExistBottomSheet
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoCreditFragment
import uz.gallenex.retail.ui.main.model.ClientAdditionalInfo
import uz.gallenex.retail.ui.main.model.ClientInfo
import uz.gallenex.retail.ui.main.model.MessageContent
import uz.gallenex.retail.ui.main.model.MessageContentProduct
import uz.gallenex.retail.ui.main.model.OrderTriaRequest
import uz.gallenex.retail.ui.main.model.SystemInfo
import uz.gallenex.retail.ui.main.model.Tria
import uz.gallenex.retail.ui.main.model.TriaDelivery
import uz.anormobile.retail.R

// Cases of the R8-merged ClickDispatcher that no file constructs (other versions' screens); kept whole, out of the build.
class ClickDispatcherUnused(
    val target: Any?,
    val clickId: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Only branch 3 passes the clicked view on; the others use target alone.
        when (clickId) {
            1 -> {
                val c = (target as IssuingPolicyFragment)
                // Sets the view model to the opposite of the checkbox's current state, so the box
                // changes through the view model rather than by the click itself.
                c.viewModel.setChecked(!c.binding.checkbox.isChecked)
            }
            3 -> {
                val c = (target as MaterialDatePicker<*>)
                MaterialDatePicker.N6(c, view)
            }
            4 -> {
                val fragment = (target as MonitoringHistoryFilterFragment)
                fragment.store.accept(FilterIntent.SelectTransactionType(TransactionTypeOption.Expense))
            }
            11 -> {
                val fragment = (target as InternationalTransferFragment)
                fragment.viewModel.onActionClick()
            }
            12 -> {
                val c = (target as RadioDialog)
                val listener = c.listener
                // The listener runs before dismissal, and a dialog without a listener still
                // closes.
                if (listener != null) {
                    listener.onConfirmClick()
                }
                c.dismiss()
            }
            13 -> {
                val c = (target as AuthCodeFragment)
                // The two analytics events are only recorded when resend was enabled, but the
                // countdown and the new code request run on every tap.
                if (c.resendEnabled.get()) {
                    AuthCodeFragment.dependencies.track(AuthSmsRepeatClickEvent())
                    AuthCodeFragment.dependencies.track(AuthCodeTimerEvent())
                }
                c.startCountdown()
                c.viewModel.requestCode(c.viewModel.codeRequestData(), null)
                // Disables submit, hides loading and clears the input, so an old code is not
                // submitted against the new request.
                c.submitEnabled.set(false)
                c.loadingVisible.set(false)
                c.binding.codeInput.setText("")
            }
            16 -> {
                val c = (target as ContactPermissionDialog)
                // Asks again through the launcher only when the system reports that a rationale
                // should be shown; otherwise it opens this app's details page in system settings.
                if (c.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")) {
                    c.permissionLauncher.launch("android.permission.READ_CONTACTS")
                } else {
                    // The package URI built from the app's own package name makes the settings
                    // screen open on this app.
                    val intent: Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(
                        Uri.fromParts("package", c.requireContext().getPackageName(), null as String?)
                    ).addCategory("android.intent.category.DEFAULT").addFlags(268435456).addFlags(1073741824).addFlags(8388608)
                    c.startActivity(intent)
                    // The dialog closes only in the settings branch; after a launcher request it
                    // stays open.
                    c.dismiss()
                }
            }
            20 -> {
                val c = (target as AttoControlFragment)
                val t = c.selectedTransport
                // Nothing is submitted until a transport has been selected.
                if (t != null) {
                    c.attoViewModel.submitAtto(t)
                }
            }
            22 -> {
                val fragment = (target as AddressFragment)
                AddressFragment.analyticsTracker().track(AddressDropDownClickEvent())
                fragment.binding.addressAutoComplete.showDropDown()
            }
            25 -> {
                val fragment = (target as StoragePermissionFragment)
                // From API 29 on, no write permission is checked and the result is reported as
                // granted at once; below that, a check result of 0 also skips the request.
                if (Build.VERSION.SDK_INT >= 29) {
                    fragment.onPermissionResult(true)
                } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    fragment.onPermissionResult(true)
                } else {
                    // The outcome of this request arrives in the fragment's permission callback
                    // under request code 12553, not through onPermissionResult here.
                    fragment.requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        12553
                    )
                }
            }
            27 -> {
                val fragment = (target as CardsFragment)
                // Page index 3 is the one logged as Installment.
                fragment.binding.viewPager.setCurrentItem(3)
                CardsFragment.analyticsTracker.track(ScreenNameEvent("Installment"))
            }
        }
    }
}
