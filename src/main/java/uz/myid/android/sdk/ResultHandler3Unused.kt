/*
 * Hands a launcher's result to one of five screens by kind: target is cast to that screen and
 * value to what its launcher returns. That is a permission map, a Boolean or an ActivityResult.
 * Kinds 0, 2, 4 and 5 have their own branches; every other kind, 1 and 3 included, is read as the
 * passport result of AboutFragment. Results other than RESULT_OK do nothing, and a denied
 * permission does nothing except in kind 5, which shows a toast.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.payments.requisite.RequisiteViewModel

// Cases of the R8-merged ResultHandler3 that no file constructs (other versions' screens); kept whole, out of the build.
class ResultHandler3Unused(val target: Any, val kind: Int) : ResultCallback2 {

    override fun accept(value: Any?) {
        when (kind) {
            // Multiple-permission result: the pending action runs only when both storage
            // permissions map to true. A missing key reads as null and counts as not granted, and
            // anything the action throws is caught and dropped by runCatching.
            0 -> {
                val fragment = target as PermissionFragment
                val map = value as Map<*, *>
                if (map["android.permission.WRITE_EXTERNAL_STORAGE"] == true &&
                    map["android.permission.READ_EXTERNAL_STORAGE"] == true
                ) {
                    val pendingAction = fragment.pendingAction
                    if (pendingAction != null) {
                        runCatching { pendingAction.execute() }
                    }
                }
            }
            2 -> {
                val activity = target as MainActivity
                val result = value as ActivityResult
                // Each extra below is checked on its own, so one result can open the credit
                // screen, go home, reload data and schedule a wallet sync together. Both goHome
                // and an action of GO_HOME lead to openHome.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null && extras.getBoolean("goCredit", false)) {
                            val supportFragmentManager = activity.supportFragmentManager
                            FragmentNavigator.open(
                                supportFragmentManager,
                                CreditFragment.newInstance(false, ""),
                                true,
                                true
                            )
                        }
                    }
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null && extras.getBoolean("goHome", false)) {
                            activity.openHome()
                        }
                    }
                    if (data != null) {
                        val extras = data.extras
                        // The wallet reload uses the wallet id held in the main view model's
                        // session.
                        if (extras != null && extras.getBoolean("update")) {
                            activity.mainViewModel.loadUserInfo()
                            activity.mainViewModel.loadCards()
                            activity.mainViewModel.loadWallet(activity.mainViewModel.session.walletId)
                        }
                    }
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null && extras.getBoolean("syncWallet")) {
                            // The sync runs as ActivityTask kind 20 on the main looper five
                            // seconds (5000 ms) later, not at once.
                            Handler(Looper.getMainLooper()).postDelayed(ActivityTask(activity, 20), 5000L)
                        }
                    }
                    if (data?.getStringExtra("action") == "GO_HOME") {
                        activity.openHome()
                    }
                }
            }
            // Contact pick result: the returned URI is queried for its "data1" column, and the
            // first row fills the phone input.
            4 -> {
                var uri: Uri? = null
                val screen = target as CameraScreen
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        uri = data.data
                    }
                    val projection = arrayOf("data1")
                    if (uri != null) {
                        val cursor = screen.requireActivity().contentResolver.query(uri, projection, null, null, null)
                        // use closes the cursor when the block ends, also if it throws. A null
                        // cursor or an empty result leaves the input untouched.
                        cursor?.use {
                        if (cursor != null && cursor.moveToFirst()) {
                            val number = cursor.getString(cursor.getColumnIndex("data1"))
                            val digits = number.replace(" ", "")
                            // Keep only the last nine digits of the picked number
                            val phone = if (digits.length > 8) {
                                digits.substring(digits.length - 9, digits.length)
                            } else {
                                ""
                            }
                            screen.logEvent("payment_phone_select_contact")
                            screen.binding.phoneInput.setText(phone)
                            screen.onPhoneSelected(phone.replace(" ", ""))
                        }
                        }
                    }
                }
            }
            // Permission result for the receipt: DOWNLOAD and SHARE call the fragment's own
            // methods, SAVE does nothing and any other action is ignored. A denial shows a toast.
            5 -> {
                val fragment = target as RequisiteReceiptFragment
                val granted = value as Boolean
                if (granted) {
                    val action = fragment.arguments?.getString("action", null)
                    when (action) {
                        "DOWNLOAD" -> fragment.downloadReceipt()
                        "KVITANSIYA" -> {
                            val id = fragment.requisite.id
                            // A requisite with no id skips the download. Otherwise the loading
                            // indicator replaces the icon before the view model is asked to fetch
                            // it with the fragment's context.
                            if (id != null) {
                                val requisiteId = id.toLong()
                                fragment.binding.requisiteLoading.visibility = View.VISIBLE
                                fragment.binding.kvitansiyaIcon.visibility = View.GONE
                                val viewModel: RequisiteViewModel = fragment.viewModel
                                val context = fragment.requireContext()
                                viewModel.downloadKvitansiya(requisiteId, context)
                            }
                        }
                        "SAVE" -> {}
                        "SHARE" -> fragment.shareReceipt()
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Passport result: all four extras must be present, since a missing one throws
                // NullPointerException on the !!. A result intent without data does nothing.
                val fragment = target as AboutFragment
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        fragment.binding.passportHint.visibility = View.GONE
                        val passport = data.getStringExtra("passport")!!
                        val birthDate = data.getStringExtra("birth_date")!!
                        val issueDate = data.getStringExtra("issue_date")!!
                        val pinfl = data.getStringExtra("pinfl")!!
                        // Spaces are removed from the passport number only, so "AA 1234567" is
                        // stored as "AA1234567". Each value is written with its own apply, which
                        // saves asynchronously.
                        fragment.storage.preferences.edit().putString("PASSPORT_NUMBER", passport.replace(" ", "")).apply()
                        fragment.storage.preferences.edit().putString("PASSPORT_ISSUE", issueDate).apply()
                        fragment.storage.preferences.edit().putString("PASSPORT_BIRTH", birthDate).apply()
                        fragment.storage.preferences.edit().putString("PASSPORT_PINFL", pinfl).apply()
                    }
                }
            }
        }
    }
}
