/*
 * Dispatches a View click by the integer i. Each case casts the object t to one screen type and
 * runs that screen's action, from opening a birth-date picker to confirming a policy or creating a
 * credit application. t is nullable, but every handled case casts it to a non-null type, so a null
 * t throws there. Values with no case, such as 0 or 4, leave the when untouched, and the click
 * does nothing. No state is kept between clicks; each call reads the current fields of the cast
 * screen.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.Pair
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.anormobile.retail.R

// Cases of the R8-merged ClickDispatcher5 that no file constructs (other versions' screens); kept whole, out of the build.
class ClickDispatcher5Unused(val t: Any?, val i: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (i) {
                1 -> {
                    t as DriverArgumentsDialog
                    // The backward validator limits selectable dates to today or earlier.
                    val builder = CalendarConstraints.Builder()
                        .setValidator(DateValidatorPointBackward.now())
                    val title = t.getString(R.string.select_date_of_birth)
                    val constraints = builder.build()
                    // The picker opens on the stored birth date when it parses as dd.MM.yyyy, e.g.
                    // "05.03.1990". A missing value, or one that can't be parsed, falls back to
                    // the current date, and the parse exception is handed to Logger3.composite.
                    val date = t.driver.birthDate?.let {
                        try {
                            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(it)
                        } catch (e: Exception) {
                            Logger3.composite.e(e)
                            null
                        }
                    } ?: Date()
                    // Both the listener and the picker are built around the same dialog t.
                    DatePickers.showDatePicker(t, null, title, constraints, date, DriverDateListener(t))
                }


                2 -> {
                    t as IssuingPolicyFragment
                    t.viewModel.confirm()
                }

                3 -> {
                    t as OsagoFragment
                    t.binding60.infoView.visibility = View.GONE
                }

                7 -> {
                    t as MonitoringHistoryFilterFragment
                    t.store.accept(FilterIntent.ButtonClick)
                }

                12 -> {
                    t as AuthFlowFragment
                    // A missing "flow" argument gives null and skips tracking. A string that is
                    // not an AuthFlowType name makes valueOf throw IllegalArgumentException.
                    val flow = t.arguments?.getString("flow")?.let { AuthFlowType.valueOf(it) }
                    // Only the reset-secret-code flow records the back-click event, but every flow
                    // dismisses.
                    if (flow == AuthFlowType.RESET_SECRET_CODE) {
                        AppContainer.Companion.getInstance().analytics()
                            .track(AuthKeyEvent(key = AuthKeyEvent2.FORGET_ID_CREATE_DET_BACK_CLICK))
                    }
                    t.dismiss()
                }

                13 -> {
                    t as AuthCodeFragment2
                    // The repeat analytics are sent only when that flag holds. The timer restart
                    // and input reset below run on every click.
                    if (t.isLoading.b) {
                        t.scope.track(RegAddSmsRepeatClickEvent())
                        Analytics2.logEvent(t, PinEvent.VERIFICATION_REPEAT_CLICK)
                    }
                    // The timer restarts and the view model's code is reset before the error flag,
                    // content flag and code field are cleared.
                    t.startResendTimer()
                    t.viewModel.resetCode(true)
                    t.hasError.set(false)
                    t.viewModel.showContent.set(false)
                    t.binding21.codeInput.setText("")
                }


                17 -> {
                    t as SecretCodeFragment4
                    t.navigateBack()
                }

                19 -> {
                    t as PopBackStackFragment
                    t.mainViewModel.clearState()
                    val mgr = t.requireActivity().supportFragmentManager
                    // The pop happens only when the back stack has entries. The view model state
                    // is cleared either way.
                    if (mgr.backStackEntryCount > 0) {
                        BackStackHelper.popBackStack(mgr, 0, false)
                    }
                }

                22 -> {
                    t as AttoControlFragment
                    (t.selectedTransport)?.let {
                        AttoArgumentDialog().apply {
                            arguments = bundleOf(Pair("Atto_Argument", it))
                        }.show(t.childFragmentManager, AttoArgumentDialog::class.java.name)
                    }
                }

                23 -> {
                    t as CreditsFinishDialog
                    // The cast requires the dialog to be hosted by CreditsActivity; any other host
                    // throws ClassCastException. The activity is asked to finish before the dialog
                    // dismisses.
                    val activity = t.requireActivity() as CreditsActivity
                    activity.finish()
                    t.dismiss()
                }

                24 -> {
                    t as CreditStatusFragment
                    // No application is created until the agreement flag is set. The request
                    // carries the screen's application and product ids, with null token, dates and
                    // currency, and zero for index and days.
                    if (t.agreed.b) {
                        t.viewModel.createApplication(
                            applicationId = t.applicationId,
                            compositeId = t.productId,
                            token = null,
                            startDate = null,
                            endDate = null,
                            currencyCode = null,
                            index = 0.0,
                            days = 0.0
                        )
                    }
                }

        }
    }
}
