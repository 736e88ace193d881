/*
 * Routes one result callback to one of eleven screens, chosen by kind. The target is cast to the
 * screen type that kind expects, and the result is cast to the matching shape: ActivityResult,
 * Boolean, scan data or a permission map. Most branches act only on a positive outcome and then
 * pass an event to the screen's view model or launch the next screen. Kind 7 assembles a full
 * microloan request from stored preferences and the form before sending it.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import uz.gallenex.retail.location.LocationPickerActivity
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.credit.model.Client_additional_info
import uz.gallenex.retail.ui.credit.model.Contacts
import uz.gallenex.retail.ui.credit.model.MessageContent
import uz.gallenex.retail.ui.credit.model.MicoCreditRequest
import uz.gallenex.retail.ui.credit.model.Products
import uz.gallenex.retail.ui.identification.CardScanContract
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment
import uz.gallenex.retail.ui.main.model.ClientInfo
import uz.anormobile.retail.R

/**
 * target and kind have to match. A kind paired with a different screen type fails at the cast with
 * ClassCastException.
 */
internal class ResultDispatcher2(
    private val target: Any,
    private val kind: Int,
) : ResultCallback2 {
    override fun onResult(result: Any?) {
        when (kind) {
            // Kind 0: on RESULT_OK the "action.key" extra is turned into a string, or null if it
            // is absent, and forwarded as ActionEvent.Received. Other result codes are ignored.
            0 -> {

                val fragment = target as ActionResultFragment
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val action = result.data?.extras?.get("action.key")?.toString()
                    fragment.viewModel.accept(ActionEvent.Received(action))
                }
            }

            // Kind 1: only RESULT_OK confirms the card data. Any other result code changes
            // nothing.
            1 -> {

                val fragment = target as InstallmentReviewStageFragment
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    fragment.viewModel.accept(InstallmentProductEvent.ConfirmCardData)
                }
            }

            // Kind 2: the result is a Boolean. True dispatches DownloadGraphicPayments and false
            // opens the approve-microloan error dialog.
            2 -> {

                val fragment = target as ConfirmApplicationFragment
                val isConfirmed: Boolean = result as Boolean
                if (isConfirmed) {
                    fragment.viewModel.accept(MicroloanEvent.DownloadGraphicPayments)
                } else {
                    fragment.viewModel.accept(MicroloanEvent.OpenApproveMicroloanErrorDialog)
                }
            }

            // Kind 3: on RESULT_OK the credits application is created through the fragment's view
            // model.
            3 -> {

                val fragment = target as MicroloanSendApplicationFragment
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.viewModel.accept(BottomSheetAction2.CreateCreditsApplication)
                }
            }

            // Kind 4: the result is the contacts permission grant. If it is granted, a pick
            // limited to phone entries is launched, and runCatching swallows a launch that throws,
            // for example when no app handles ACTION_PICK. If it is denied, the view model is
            // told.
            4 -> {

                val fragment = target as PaymentItemFragment
                if (result as Boolean) {
                    runCatching {
                        fragment.intentLauncher
                            .launch(Intent(Intent.ACTION_PICK).apply {
                                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                            })
                    }
                } else {
                    fragment.viewModel.accept(PaymentItemEvent.ContactsPermissionDenied)
                }
            }

            // Kind 5: the action extra is expected to be the string form of a success value.
            // Device attestation starts only when a hashcode can be extracted from it.
            5 -> {

                val activity = target as AuthenticationActivity
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val action = result.data?.extras?.get("action.key")?.toString()
                    val model = activity.viewModel
                    // The lazy group captures the text between "hashcode=" and the first ",
                    // pinfl=". For example, "Success(hashcode=ab12, pinfl=77)" yields "ab12". Text
                    // that does not start with "Success(" or does not match gives null, and then
                    // nothing happens.
                    val regex = Regex("Success\\(hashcode=(.*?), pinfl=.*?\\)")
                    val hashcode = action
                        ?.takeIf { it.startsWith("Success(") }
                        ?.let { regex.find(it)?.groupValues?.getOrNull(1) }
                    if (hashcode != null) {
                        model.viewModelScope.launch { model.startDeviceAttest() }
                    }
                }
            }

            // Kind 6: contacts are synced only when permission was granted, but the dialog is
            // dismissed in both cases.
            6 -> {

                val dialog = target as ContactPermissionDialog
                if (result as Boolean) {
                    dialog.contactSyncWorker.syncContacts()
                }
                dialog.dismiss()
            }

            // Kind 7: on RESULT_OK the loader is shown and a MicoCreditRequest is assembled from
            // preferences, form inputs and the shared credits view model, then sent.
            7 -> {

                val fragment = target as CreditMicrodebtFormFragment
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.loader.setLoading(true)
                    val currentDate = Calendar.getInstance().time
                    // The request date uses yyyy-MM-dd with a fixed locale, so the digits written
                    // stay ASCII whatever the device locale is.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    // Missing passport values become empty strings. The phone stays nullable:
                    // ClientInfo gets it defaulted to "", while Client_additional_info gets it as
                    // is, twice.
                    val passport = fragment.viewModel.preferences.getString("PASSPORT_NUMBER", "") ?: ""
                    val passportBirth = fragment.viewModel.preferences.getString("PASSPORT_BIRTH", "") ?: ""
                    val phone = fragment.viewModel.preferences.getString("AUTH_PHONE_NUMBER", "")

                    // Извлечение серии и номера паспорта
                    val passportSeries = if (passport.isNotEmpty()) passport.substring(0, 2) else ""
                    // The first two characters are taken as the series and the rest as the number,
                    // so "AB1234567" gives "AB" and "1234567". A non-empty value shorter than two
                    // characters makes substring throw.
                    val passportNumber = if (passport.isNotEmpty()) passport.substring(2, passport.length) else ""

                    // The entered contact phone, PINFL and income are written back to the fragment
                    // first, because Client_additional_info reads them from the fragment's fields.
                    fragment.contactPhone = fragment.binding.contactPhoneInput.text.toString()
                    fragment.contactPinfl = fragment.binding.contactPinflInput.text.toString()
                    fragment.income = fragment.binding.incomeInput.text.toString()
                        .replace(" ", "").let {
                            if (it.isNotEmpty()) it.toDouble() else 0.0
                        }

                    val contact_1_number = TextConcat.join("998", fragment.binding.firstContactPhoneInput.rawText)
                    val contact_1_customer_name = fragment.binding.firstContactNameInput.text.toString()

                    val contact_1 = Contacts(
                        number = contact_1_number,
                        customer_name = contact_1_customer_name,
                        relation = fragment.firstContactRelation,
                    )

                    val contact_2_number = TextConcat.join("998", fragment.binding.secondContactPhoneInput.rawText)
                    val contact_2_customer_name = fragment.binding.secondContactNameInput.text.toString()

                    val contact_2 = Contacts(
                        number = contact_2_number,
                        customer_name = contact_2_customer_name,
                        relation = fragment.secondContactRelation,
                    )
                    Logger.log(fragment.creditsViewModel.requestId)
                    // processName falls back to "" when no bank product or manual is loaded. The
                    // same lookup is repeated for System's fourth argument.
                    val processName = fragment.creditsViewModel.bankProduct.value?.productManual?.processName
                        ?: ""
                    // The System block carries the client id and request id from the credits view
                    // model, plus today's date in the fixed yyyy-MM-dd format.
                    val system = uz.gallenex.retail.ui.credit.model.System(
                        "",
                        fragment.creditsViewModel.clientData.id,
                        fragment.creditsViewModel.requestId,
                        fragment.creditsViewModel.bankProduct.value?.productManual?.processName
                            ?: "",
                        dateFormat.format(currentDate),
                        1,
                    )

                    val products = Products(
                        fragment.productId,
                        fragment.amount.toLong(),
                        fragment.duration,
                        fragment.purpose,
                    )

                    // The contacts list always holds exactly the two form contacts, first then
                    // second.
                    val contacts = arrayListOf(contact_1, contact_2)
                    val clientInfo = ClientInfo(
                        fragment.creditsViewModel.clientData.lastName,
                        fragment.creditsViewModel.clientData.firstName,
                        fragment.creditsViewModel.clientData.middleName,
                        passportSeries,
                        passportNumber,
                        phone ?: "",
                        passportBirth,
                        "",
                        fragment.creditsViewModel.isIdentified,
                        fragment.creditsViewModel.clientData.birthDate,
                        null,
                        null,
                    )
                    val clientAddInfo = Client_additional_info(
                        fragment.whosePhone,
                        fragment.ownedVehicles,
                        fragment.contactPinfl,
                        fragment.vehicleOwnerId,
                        fragment.contactPhone,
                        fragment.alimentDuration,
                        fragment.familyMembersCount,
                        fragment.childrenCount,
                        fragment.minSalaryNumber,
                        fragment.partnerInterest,
                        fragment.income,
                        phone,
                        phone,
                        fragment.selectedCards,
                        fragment.w1Id,
                        fragment.w1Phone,
                    )
                    val messageContent = MessageContent(
                        system,
                        products,
                        contacts,
                        clientInfo,
                        clientAddInfo,
                    )
                    val microloanRequest = MicoCreditRequest(
                        null,
                        null,
                        null,
                        1,
                        "dbo",
                        processName,
                        messageContent,
                        null,
                    )
                    val model = fragment.viewModel
                    // The request is sent from the form's own view model scope, so it is cancelled
                    // if that view model is cleared.
                    model.viewModelScope.launch { model.sendMicoCreditRequest(microloanRequest) }
                }
            }

            // Kind 8: only a true result notifies the listener, if there is one, and dismisses the
            // dialog. A false result leaves the dialog open.
            8 -> {

                val dialog = target as DialogAlertFragment
                if (result as Boolean) {
                    dialog.listener?.onAlertDismissed()
                    dialog.dismiss()
                }
            }

            // Kind 9: null scan data leaves both the fields and the view model untouched.
            9 -> {

                with(target as PassportFieldFragment) {
                    val mrzData = result as CardScanContract.MRZ?
                    if (mrzData != null) {
                        // The birth date's "-" parts are reversed and rejoined with dots, so
                        // "YYYY-MM-DD" becomes "DD.MM.YYYY". Issue and expiry dates keep their
                        // order and only swap "-" for ".", giving "YYYY.MM.DD".
                        val birthDateYMD = mrzData.birthDate?.split('-')?.reversed()?.joinToString(".")
                        val issueDate = mrzData.issueDate?.replace("-", ".")
                        val expireDate = mrzData.expireDate?.replace("-", ".")
                        val birthDataForViewModel = mrzData.birthDate?.let { normalizeInput(it) }

                        binding.pinflValue.setText(mrzData.pinfl)
                        binding.birthDateValue.setText(birthDateYMD)
                        // The document number is combined only when a series exists; otherwise
                        // null is passed to setText.
                        binding.documentNumberValue.setText(
                            mrzData.passportSeries?.let { DocumentNumbers.combine(it, mrzData.passportNumber) },
                        )

                        // The view model is updated after the visible fields, and the region index
                        // is reset to 0 on each scan.
                        with(viewModel) {
                            updateSelectedRegionIndex(0)
                            setPinfl(mrzData.pinfl)
                            setBirthDate(birthDataForViewModel)
                            setIssueDate(issueDate)
                            setExpireDate(expireDate)
                            setDocNumber(mrzData.passportSeries, mrzData.passportNumber)
                        }
                    }
                }
            }

            else -> {

                // Any other kind: the result maps each requested permission to whether it was
                // granted, and only the denied entries are kept.
                with(target as OrderCardFragment) {
                    val permissions = (result as Map<String, Boolean>).filterNot { it.value }
                    val deniedList = permissions.map { it.key }

                    if (deniedList.isNotEmpty()) {
                        // Denied permissions are split by shouldShowRequestPermissionRationale.
                        // Those where it returns true go to "denied" and trigger one new request
                        // for the whole LOCATION_PERMISSIONS set with code 101. Those where it
                        // returns false go to "explained" and get an alert whose OK button is
                        // handled by LocationRationaleListener. Both groups can be non-empty, so
                        // both can happen on one result.
                        val map = deniedList.groupBy { permission ->
                            if (shouldShowRequestPermissionRationale(permission)) "denied" else "explained"
                        }

                        map["denied"]?.let {
                            PermissionRequester.requestPermissions(
                                requireActivity(),
                                OrderCardFragment.LOCATION_PERMISSIONS,
                                101,
                            )
                        }
                        map["explained"]?.let {
                            AlertDialog.Builder(requireContext())
                                .setMessage(requireContext().getString(R.string.permission_access_message))
                                .setPositiveButton(R.string.ok, LocationRationaleListener(this))
                                .setNegativeButton(R.string.cancel, null)
                                .create()
                                .show()
                        }
                    } else {
                        // Open the location-picker activity!
                        val activityIntent = Intent(requireActivity(), LocationPickerActivity::class.java)
                        // The picker is launched only when no permission was denied, which
                        // includes an empty result map.
                        locationPickerLauncher.launch(activityIntent)
                    }
                }
            }
        }
    }

}
