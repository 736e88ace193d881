/*
 * Handles two kinds of taps on the micro-credit form, chosen by type: 0 submits the form and any
 * other value opens the dropdown. A submit tap logs an analytics event and is ignored while
 * showProgress is set. If the form cannot be submitted, or the amount argument is zero, it shows a
 * snackbar and marks empty or short fields with the error background. Otherwise it collects
 * passport data, phone numbers and contacts from preferences, the bound views and the view model
 * into a MessageContent, launches SendMicroDebtRequestCoroutine in the view model's scope, and
 * sets showProgress so repeat taps are ignored.
 */
package uz.myid.android.sdk

import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.credit.model.Client_additional_info
import uz.gallenex.retail.ui.credit.model.Contacts
import uz.gallenex.retail.ui.credit.model.MessageContent
import uz.gallenex.retail.ui.credit.model.MicoCreditRequest
import uz.gallenex.retail.ui.credit.model.Products
import uz.gallenex.retail.ui.credit.model.System
import uz.gallenex.retail.ui.main.model.ClientInfo
import uz.anormobile.retail.R

/**
 * The type value is fixed when the listener is attached, so one instance always takes the same
 * branch.
 */
internal class CreditFormClickListener(
    val fragment: MicFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The event is logged before any check, so taps that are later ignored or rejected
                // are counted too.
                MicFragment.analytics.logEvent(CreditFormSubmitEvent())
                // showProgress is set at the end of a successful submit, so once a request is
                // launched every later tap stops here.
                if (fragment.showProgress.get()) return
                // Bundle.getDouble returns 0.0 when the key is absent, so a missing amount
                // argument is rejected just like an explicit zero.
                if (!fragment.canSubmit.get() || fragment.showProgress.get() || fragment.requireArguments().getDouble("amount") == 0.0) {
                    Snackbar.make(
                        fragment.binding.rootLayout,
                        fragment.getString(R.string.please_fill_all_fields),
                        Snackbar.LENGTH_SHORT
                    ).show()
                    fragment.updateSubmitState()
                    if (fragment.binding.contactName1.text.toString().isEmpty()) {
                        fragment.binding.contactName1.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    // Checks rawText rather than the displayed text, so only raw values of fewer
                    // than 9 characters are flagged.
                    if (fragment.binding.contactPhone1.rawText.toString().length < 9) {
                        fragment.binding.contactPhone1.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    // Index 0 is treated as no contact type chosen and is flagged as an error.
                    if (fragment.contactIndex1 == 0) {
                        fragment.binding.contactType1.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    if (fragment.binding.contactName2.text.toString().isEmpty()) {
                        fragment.binding.contactName2.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    if (fragment.binding.contactPhone2.rawText.toString().length < 9) {
                        fragment.binding.contactPhone2.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    if (fragment.contactIndex2 == 0) {
                        fragment.binding.contactType2.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                } else {
                    // The request date is formatted as yyyy-MM-dd from the device clock, with
                    // Locale.US so the digits stay ASCII.
                    val now = Calendar.getInstance().time
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    // A missing preference becomes an empty string, so the passport split below is
                    // skipped and the series and number stay empty.
                    val passportNumber = fragment.viewModel.preferences.getString("PASSPORT_NUMBER", "") ?: ""

                    val birthDate = fragment.viewModel.preferences.getString("PASSPORT_BIRTH", "") ?: ""
                    val autPhoneNumber = fragment.viewModel.preferences.getString("AUTH_PHONE_NUMBER", "")
                    var series = ""
                    var number = ""

                    // The first two characters become the series and the rest the number, so
                    // "AB1234567" splits into "AB" and "1234567".
                    if (passportNumber.isNotEmpty()) {
                        series = passportNumber.substring(0, 2)
                        number = passportNumber.substring(2, passportNumber.length)
                    }

                    // The phone is built by CameraUtils.concat from "998" and the field's raw
                    // text, and contact_key carries the selected type index.
                    val contact1 = Contacts(
                        contact_phone = CameraUtils.concat(
                            "998",
                            fragment.binding.contactPhone1.rawText
                        ), contact_name = fragment.binding.contactName1.text.toString(),
                        contact_key = fragment.contactIndex1
                    )
                    val contact2 = Contacts(
                        contact_phone = CameraUtils.concat(
                            "998",
                            fragment.binding.contactPhone2.rawText
                        ),
                        contact_name = fragment.binding.contactName2.text.toString(),
                        contact_key = fragment.contactIndex2
                    )

                    // This falls back to an empty string when no bank product or manual is loaded,
                    // and the same value is passed into System and the request.
                    val processName = fragment.viewModel.bankProduct.value?.productManual?.processName ?: ""

                    val system = System(
                        "",
                        fragment.viewModel.userInfo.callerId,
                        fragment.viewModel.sourceDocumentId,
                        fragment.viewModel.bankProduct.value?.productManual?.processName ?: "",
                        sdf.format(now),
                        1
                    )

                    // product_term takes the "amount" argument truncated to Long, so 12.0 becomes
                    // 12.
                    val products = Products(
                        product_kind_id = (fragment.activity as CreditsActivity).productKindId,
                        product_term = fragment.requireArguments().getDouble("amount").toLong(),
                        prod_apr = 0,
                        product_insurance = 0
                    )
                    val contacts = arrayListOf(contact1, contact2)

                    // A null auth phone becomes an empty string here, but it is passed as is to
                    // Client_additional_info below.
                    val clientInfo = ClientInfo(
                        fragment.viewModel.userInfo.firstName,
                        fragment.viewModel.userInfo.lastName,
                        fragment.viewModel.userInfo.middleName,
                        series,
                        number,
                        autPhoneNumber ?: "",
                        birthDate,
                        "",
                        fragment.viewModel.ratingGrade,
                        fragment.viewModel.userInfo.pinfl,
                        null,
                        null
                    )
                    // Only the two phone slots and the cards list are filled, and all other fields
                    // are null.
                    val clientAdditionalInfo = Client_additional_info(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        autPhoneNumber,
                        autPhoneNumber,
                        fragment.cards,
                        null,
                        null
                    )

                    val messageObj = MessageContent(
                        system = system,
                        products = products,
                        contacts = contacts,
                        client_info = clientInfo,
                        client_additional_info = clientAdditionalInfo
                    )
                    // The request goes out on the view model's scope, so it is tied to the view
                    // model rather than to this listener.
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(fragment.viewModel), null, null, SendMicroDebtRequestCoroutine(fragment.viewModel,
                    MicoCreditRequest(null, null, null, 1, "dbo", processName, messageObj, null), null), 3)
                    fragment.showProgress.set(true)
                }
            }

            else -> {
                // Every non-zero type only opens the dropdown and performs no validation.
                fragment.binding.dropDownInput.showDropDown()
            }
        }
    }
}
