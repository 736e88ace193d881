/*
 * One click listener serves many screens: the fixed clickId picks a branch, and that branch casts
 * target to the one type it expects and acts on it. Most branches dismiss a dialog, call a
 * listener, open a screen or go back. Branch 26 is larger: it checks an address form, reads stored
 * passport data and fragment arguments, and builds a nested order request for the view model. Any
 * clickId not listed sets a string ref to "USD". The listener keeps no state beyond its two
 * constructor values, so one instance can be clicked any number of times.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentManager
import android.os.Bundle
import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversAdapter
import androidx.databinding.ObservableBoolean
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.gallenex.retail.ui.main.model.ClientAdditionalInfo
import uz.gallenex.retail.ui.main.model.ClientInfo
import uz.gallenex.retail.ui.main.model.MessageContent
import uz.gallenex.retail.ui.main.model.MessageContentProduct
import uz.gallenex.retail.ui.main.model.OrderTriaRequest
import uz.gallenex.retail.ui.main.model.SystemInfo
import uz.gallenex.retail.ui.main.model.Tria
import uz.gallenex.retail.ui.main.model.TriaDelivery
import uz.anormobile.retail.R
import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoFragment
import uz.gallenex.legacy.anorgo.presenter.ui.CardNotExistBottomSheet
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoCreditFragment

// Click listener shared by several screens; clickId selects the action performed on target.
class ClickDispatcher(
    val target: Any?,
    val clickId: Int
) : View.OnClickListener {

    /**
     * The suppression covers the casts to Function1 in branch 2 and to MutableRef<String> in the
     * fallback branch, since the runtime cannot check their type arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // The when matches by value, so the order of the branches has no effect. Every cast except
        // branch 2 is to a non-null type, so a target of another type, or a null target, throws
        // when the view is clicked.
        when (clickId) {
            0 -> {
                val c = (target as DriverArgumentsDialog)
                c.dismiss()
            }
            2 -> {
                // The cast is to a nullable type, so a null target skips the invoke instead of
                // throwing.
                val callback = target as Function1<DateDialogAction, Unit>?
                callback?.invoke(DateDialogAction.CLOSE_DATE_DIALOG)
            }
            5 -> {
                val d = (target as QuickDateFilterDelegate)
                d.onClick.invoke(QuickDateFilter.Today())
            }
            7 -> {
                val fm = (target as FragmentManager)
                val dialog = QrPaymentInfoDialog()
                dialog.show(fm, QrPaymentInfoDialog::class.java.name)
            }
            8 -> {
                val anorGoFragment = (target as AnorGoFragment)
                anorGoFragment.requireActivity().onBackPressed()
            }
            9 -> {
                val c = (target as CardNotExistBottomSheet)
                c.listener.onOrderCardClicked()
                c.dismiss()
            }
            10 -> {
                // A null listener on the adapter makes this click do nothing.
                val receiversAdapter = (target as ReceiversAdapter).listener
                receiversAdapter?.onAddReceiverClick()
            }
            14 -> {
                val fragment = (target as CheckPhotoCreditFragment)
                fragment.requireActivity().finish()
            }
            15 -> {
                val c = (target as RemoteSuggestDialog)
                c.dismiss()
            }
            17 -> {
                val c = (target as RequiredPermissionDialog)
                // The check returns 0 when the permission is granted, and then the dialog just
                // closes. Otherwise the intent opens this app's details page in system settings,
                // addressed by a package: URI built from the app's own package name.
                if (ContextCompat.checkSelfPermission(c.requireContext(), "android.permission.READ_PHONE_STATE") == 0) {
                    c.dismiss()
                } else {
                    val intent: Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(
                        Uri.fromParts("package", c.requireContext().getPackageName(), null as String?)
                    ).addCategory("android.intent.category.DEFAULT").addFlags(268435456).addFlags(1073741824).addFlags(8388608)
                    c.startActivity(intent)
                }
            }
            18 -> {
                val c = (target as WarningDialogFragment)
                c.dismiss()
            }
            19 -> {
                val c = (target as OtpDialogFragment2)
                // Asks for a new code and restarts the countdown, then clears the loading and
                // invalid-code flags so the input returns to its normal state.
                c.requestOtp()
                c.startCountDown()
                c.isLoading.set(false)
                c.isCodeInvalid.set(false)
            }
            21 -> {
                val c = (target as BottomSheetFragment)
                // If listener is null, the sheet is still dismissed.
                val listener = c.listener
                listener?.onActionButtonClick()
                c.dismiss()
            }
            24 -> {
                val fragment = (target as SupportFragment)
                val intent: Intent = Intent("android.intent.action.DIAL")
                    .setData(Uri.parse("tel:+998000000000"))
                fragment.startActivity(intent)
            }
            23 -> {
                val fragment = (target as CreditAmountEstimateFragment)
                val bundle = Bundle()
                // The dialog reads "which" from its arguments. It is shown through the fragment's
                // child manager with tag "sps".
                bundle.putInt("which", 2)
                val r = SecretCodeInfoDialogFragment()
                r.arguments = bundle
                r.show(fragment.childFragmentManager, "sps")
            }
            6 -> {
                val fragment = (target as PaymentsSearchFragment)
                fragment.store.accept(ScreenEvent.Dismiss)
            }
            26 -> {
                val c = (target as TriaOrderFragment)
                // The analytics event is sent on every click, even when an order is already
                // running or the checks below fail.
                TriaOrderFragment.analyticsTracker().track(TriaOrderClickEvent(c.firstPart(), c.secondPart()))
                val longTermEvent: ObservableBoolean = c.orderInProgress
                // orderInProgress guards against duplicate submits. It is set true before the
                // request is built and is not reset in this listener, so later clicks only send
                // analytics.
                if (!longTermEvent.get()) {
                    // The checks run in order, and only the first failing one shows its error. A
                    // regionCode of "-1" counts as no region chosen. Street and house fail when
                    // empty or made only of spaces, because the spaces are removed before the
                    // empty test.
                    if (c.regionCode == "-1") {
                        c.showError(c.getString(R.string.choose_region))
                    } else if (c.binding.streetInput.text.isEmpty() || StringUtils.replace(c.binding.streetInput.text.toString(), " ", "").isEmpty()) {
                        c.showError(c.getString(R.string.mention_street))
                    } else if (c.binding.houseInput.text.isEmpty() || StringUtils.replace(c.binding.houseInput.text.toString(), " ", "").isEmpty()) {
                        c.showError(c.getString(R.string.mention_house))
                    } else {
                        longTermEvent.set(true)
                        val passportNumber = c.orderCardViewModel.sharedPreferences.getString("PASSPORT_NUMBER", "") ?: ""
                        val passportBirth = c.orderCardViewModel.sharedPreferences.getString("PASSPORT_BIRTH", "") ?: ""
                        // The first two characters become the series and the rest the number. For
                        // example, "AB1234567" gives "AB" and "1234567". A stored value of length
                        // 0 to 2 leaves both fields as they were.
                        if (passportNumber.length > 2) {
                            c.documentSeries = passportNumber.substring(0, 2)
                            c.documentNumber = passportNumber.substring(2, passportNumber.length)
                        }
                        // Six parts are joined with ", ". An empty apartment or landmark still
                        // adds its separator, which gives runs such as ", , ".
                        val street = "${c.regionName}, ${c.districtName}, ${c.binding.streetInput.text}, ${c.binding.houseInput.text}, ${c.binding.apartmentInput.text}, ${c.binding.landmarkInput.text}"
                        val triaDelivery = TriaDelivery(
                            c.requireArguments().getString("lat") ?: "",
                            c.requireArguments().getString("lon") ?: "",
                            street,
                            ""
                        )
                        val isVisa = c.binding.visaCheckbox.isChecked
                        val triaObject = Tria(
                            triaDelivery,
                            isVisa,
                            c.district?.printRegion,
                            c.region?.countryCode,
                            c.district?.pickUpPoint,
                            c.district?.id
                        )
                        // The stored product version is mapped to the request type. A missing or
                        // unknown value falls back to the same type as the first branch.
                        val type = when (c.requireArguments().getString("productVersion")) {
                            "HumoCardTria" -> "TriaCard"
                            "UZCARD" -> "UZCARD"
                            "VisaInfinite" -> "VisaInfinite"
                            "VisaClassic" -> "VisaClassic"
                            "MASTERCARD_VIRTUAL" -> "MastercardKBVirtual"
                            "MASTER_CARD" -> "MastercardKB"
                            "MastercardSum" -> "MastercardSum"
                            "ANOR_JUNIOR_UZCARD" -> "ANOR_JUNIOR_UZCARD"
                            else -> "TriaCard"
                        }
                        // These refs start as empty strings and are handed to the account observer
                        // chain. ClientInfo reads whatever they hold when it is built, so a field
                        // the chain has not filled by then is sent empty.
                        val myCenterName = MutableRef<String>()
                        myCenterName.value = ""
                        val tinNumber = MutableRef<String>()
                        tinNumber.value = ""
                        val registrationNumber = MutableRef<String>()
                        registrationNumber.value = ""
                        val typeDocument = c.orderCardViewModel.sharedPreferences.getInt("type_document", 6)
                        val pinfl: String? = c.orderCardViewModel.sharedPreferences.getString("PASSPORT_PINFL", null)
                        c.mainViewModel.accountInfo.observe(c.viewLifecycleOwner, TriaAccountObserver(AccountNamesUpdater(myCenterName, tinNumber, registrationNumber)))
                        val seria2 = c.documentSeries
                        // Spaces are removed only from the number, not from the series.
                        val seria = StringUtils.replace(c.documentNumber, " ", "")
                        val name = c.clientName
                        // The birth date changes from dd.MM.yyyy to yyyy-MM-dd. A blank or
                        // unparsable value yields null, which ClientInfo receives as "".
                        // runCatching keeps a parse failure from escaping the click.
                        val dateBirthday = if (!StringUtils2.isBlank(passportBirth)) {
                            val inputFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                            val outputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            val date: Date? = runCatching { inputFormat.parse(passportBirth) }.getOrNull()
                            if (date != null) {
                                runCatching { outputFormat.format(date) }.getOrNull()
                            } else null
                        } else null
                        val clientInfo = ClientInfo(
                            myCenterName.value, tinNumber.value, registrationNumber.value, seria2, seria, name,
                            dateBirthday ?: "",
                            null, null,
                            pinfl,
                            c.requireArguments().getString("cardName") ?: "",
                            typeDocument,
                        )
                        // The virtual card type gets a product flag of true and the other listed
                        // types false. The fallback type, and any value not listed, gets no
                        // product content.
                        val productCard = when (type) {
                            "MASTERCARD_VIRTUAL", "MastercardKBVirtual" -> MessageContentProduct(true)
                            "UZCARD", "VisaInfinite", "VisaClassic", "MASTER_CARD", "MastercardKB", "MastercardSum", "ANOR_JUNIOR_UZCARD" -> MessageContentProduct(false)
                            else -> null
                        }
                        // triaObject goes into the first slot for the types in the first list, the
                        // fallback type included, and into the second slot for the two types in
                        // the second list. Every other type, such as the virtual one, leaves both
                        // slots null.
                        val orderTria = OrderTriaRequest(
                            "dbo",
                            type,
                            MessageContent(
                                clientInfo,
                                productCard,
                                ClientAdditionalInfo(c.districtCode, c.regionCode, street),
                                null,
                                when (type) {
                                    "TriaCard", "UZCARD", "ANOR_JUNIOR_UZCARD", "VisaInfinite", "VisaClassic" -> {
                                        triaObject
                                    }
                                    else -> null
                                },
                                when (type) {
                                    "MastercardKB", "MastercardSum" -> {
                                        triaObject
                                    }
                                    else -> null
                                },
                                SystemInfo("RU", c.orderCardViewModel.sessionData.sessionId.orEmpty()),
                            )
                        )
                        // The view model receives the finished request. orderInProgress stays true
                        // after this call.
                        c.orderCardViewModel.orderTriaCard(orderTria)
                    }
                }
            }
            28 -> {
                val c = (target as WalletOptionsBottomSheet)
                // The listener receives the rename option before the sheet closes.
                c.walletOptionsListener.onOptionSelected(WalletOptionsBottomSheet.WalletOption.OPTION_RENAME)
                c.dismiss()
            }
            else -> {
                // This branch serves every clickId not listed, such as 1, 3 or 4. The generic cast
                // is unchecked, so a MutableRef with another type argument is accepted here, and
                // the wrong type would only surface later when the value is read as that type.
                val checkedCurrency = target as MutableRef<String>
                checkedCurrency.value = "USD"
                Logger3.composite.logInfo("USD")
            }
        }
    }
}
