/*
 * Base class for the app's screen fragments. The layout id passed to the constructor is inflated
 * by Fragment and is also matched against R.layout ids to style the system bars. Every instance
 * can reach the host activity's shared MainViewModel, and most helpers branch on which activity
 * hosts the fragment: going back or closing, analytics, PDF and error sheets, confirm dialogs and
 * the keyboard. On creation the bars are styled only under MainActivity, before any view exists;
 * once the view is inflated it is handed to the subclass through initViews.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import java.util.Locale
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.deposit.DepositsActivity
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R

/**
 * layoutId is used twice: Fragment inflates it as the content view, and applySystemBars looks it
 * up in several R.layout lists to pick bar colours and visibility flags.
 */
abstract class BaseMainFragment(private val layoutId: Int) : Fragment(layoutId) {
    companion object {
        @JvmField
        var currentMessage: String = ""
        @JvmField
        var wasShown = false
        /** Set when a screen changed what the messages show (a deleted home service). */
        @JvmField
        var refreshMessages = false
    }

    /**
     * A constant true, so the guard at the top of applySystemBars always passes.
     */
    val appearanceEnabled = true

    /** The activity's Hilt factory makes the screens' view models (ScreenViewModels). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
    /**
     * Resolved lazily from the host activity's ViewModelStore, so all fragments of one activity
     * share a single instance; the first access must happen while the fragment is attached.
     */
    private val viewModel: MainViewModel by activityViewModels()

    abstract fun initViews(view: View)

    /**
     * Delegates to the activity, so the host's own back handling decides what closes;
     * requireActivity throws if the fragment is detached.
     */
    fun navigateBack() {
        requireActivity().onBackPressed()
    }

    /**
     * Closes the screen as its host expects: DepositsActivity finishes with a result, other hosts
     * pop the top back stack entry if there is one.
     */
    fun closeFragment() {
        val host = requireActivity()
        if (host is DepositsActivity) {
            host.finishWithResult(true)
        } else if (host.supportFragmentManager.backStackEntryCount > 0) {
            host.supportFragmentManager.popBackStack()
        }
    }

    /**
     * Takes the night bits of uiMode from the given context's configuration; only
     * UI_MODE_NIGHT_YES counts as dark, and NIGHT_NO or NIGHT_UNDEFINED return false.
     */
    fun isDarkTheme(context: Context): Boolean {
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Does nothing when the fragment is detached or the host is neither MainActivity nor
     * LivenessActivity.
     */
    fun dispatchAction(action: String) {
        val activity = activity
        if (activity != null) {
            if (activity is MainActivity) {
                try {
                    viewModel.logEvent(action)
                } catch (e: Exception) {
                    // Failures in the view model's logging are recorded through Logger.composite
                    // and do not reach the caller.
                    Logger.composite.logErrorThrowable(e)
                }
            } else if (activity is LivenessActivity) {
                (activity as LivenessActivity).viewModel.firebaseAnalytics.logEvent(
                    Bundle().apply {
                        // The bundle holds one entry keyed by the action itself; for example,
                        // action "open" is passed as {"open": "1"} together with the string
                        // "open".
                        putString(action, "1")
                    },
                    action
                )
            }
        }
    }

    /**
     * Shows the dialog on the activity's fragment manager rather than the child manager, tagged
     * "pdfView"; any exception, including requireActivity failing on a detached fragment, is
     * dropped, and then nothing appears.
     */
    fun showPdf(url: String, title: String?, subtitle: String?, type: PdfViewerDialog.AgreementType?) {
        try {
            PdfViewerDialog.newInstance(url, title, subtitle, type).show(
                requireActivity().supportFragmentManager,
                "pdfView"
            )
        } catch (e: Exception) {
        }
    }

    fun applySystemBars() {
        if (appearanceEnabled) {
            // Bar colours and the first flag setting only run on API 26 and up; the M check adds
            // nothing beyond the O check inside it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // In the light theme, dark icons are requested on both bars; this value is
                    // overwritten below for MainActivity, CreditsActivity and DepositsActivity
                    // hosts.
                    if (!isDarkTheme(requireContext())) {
                        val decorView: View? = getActivity()?.window?.decorView
                        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
                    val currentActivity = activity
                    // Each host activity gets its own colour pair; for example, an auth_pin screen
                    // gets a backgroundLight navigation bar under an authBackground status bar,
                    // and any auth layout not listed gets backgroundMain for both.
                    if (currentActivity is AuthenticationActivity) {
                        if (listOf(
                                R.layout.auth_phone,
                                R.layout.auth_code,
                                R.layout.auth_live_id,
                                R.layout.auth_secret_code,
                                R.layout.auth_fingerprint
                            ).contains(layoutId)
                        ) {
                            getActivity()?.window?.navigationBarColor = resources.getColor(R.color.authBackground)
                            getActivity()?.window?.statusBarColor = resources.getColor(R.color.authBackground)
                        } else {
                            if (listOf(R.layout.auth_pin).contains(layoutId)) {
                                getActivity()?.window?.navigationBarColor = resources.getColor(R.color.backgroundLight)
                                getActivity()?.window?.statusBarColor = resources.getColor(R.color.authBackground)
                            } else {
                                getActivity()?.window?.navigationBarColor = resources.getColor(R.color.backgroundMain)
                                getActivity()?.window?.statusBarColor = resources.getColor(R.color.backgroundMain)
                            }
                        }
                    } else if (currentActivity is MainActivity) {
                        // Only the navigation bar is set here, and the block below replaces even
                        // that colour for MainActivity.
                        getActivity()?.window?.navigationBarColor = resources.getColor(R.color.backgroundMain)
                    } else if (currentActivity is CreditsActivity) {
                        getActivity()?.window?.navigationBarColor = resources.getColor(R.color.backgroundLight)
                        getActivity()?.window?.statusBarColor = resources.getColor(R.color.backgroundLight)
                    } else if (currentActivity is LivenessActivity) {
                        getActivity()?.window?.navigationBarColor = resources.getColor(R.color.backgroundMain)
                        getActivity()?.window?.statusBarColor = resources.getColor(R.color.backgroundMain)
                    } else if (currentActivity is DepositsActivity) {
                        getActivity()?.window?.statusBarColor = resources.getColor(R.color.backgroundLight)
                        getActivity()?.window?.navigationBarColor = resources.getColor(R.color.backgroundLight)
                    }
                }
            }
            // Runs on every API level, after the colour choices above, so for these three hosts
            // the navigation bar ends up white in the light theme or backgroundNavigation in the
            // dark theme.
            if (getActivity() is MainActivity || getActivity() is CreditsActivity || getActivity() is DepositsActivity) {
                if (!isDarkTheme(requireContext())) {
                    getActivity()?.window?.navigationBarColor = resources.getColor(R.color.white)
                } else {
                    getActivity()?.window?.navigationBarColor = resources.getColor(R.color.backgroundNavigation)
                }
                // Screens that also get a light status bar
                val z =
                    listOf(
                        R.layout.credit_info,
                        R.layout.lifeid_step1_confirm,
                        R.layout.lifeid_step1,
                        R.layout.main_recipients,
                        R.layout.sub_card_to_card,
                        R.layout.liveness_check,
                        R.layout.credit_amount_estimate,
                        R.layout.sub_profile_identification_info,
                        R.layout.sub_identified_info,
                        R.layout.settings_security,
                        R.layout.settings_notification,
                        R.layout.settings_theme,
                        R.layout.settings_language,
                        R.layout.main_notifications,
                        R.layout.main_qr,
                        R.layout.mygov_result,
                        R.layout.master_exchange,
                        R.layout.main_request_money,
                        R.layout.mygov_history,
                        R.layout.main_payments_v2,
                        R.layout.payment_selfcard,
                        R.layout.main_request_money_qr,
                        R.layout.sub_payment_phone,
                        R.layout.sub_add_card,
                        R.layout.mygov_fields,
                        R.layout.sub_cheque_monitoring,
                        R.layout.finance_credits,
                        R.layout.finance_deposits,
                        R.layout.fragment_trusted_devices,
                        R.layout.fragment_edit_card,
                        R.layout.sub_transfer_card_to_card,
                        R.layout.deposit_info,
                        R.layout.mygov_service_info,
                        R.layout.deposit_select_source,
                        R.layout.remote_success,
                        R.layout.dialog_remote_identification,
                        R.layout.deposit_result,
                        R.layout.sub_credit_details,
                        R.layout.main_profile,
                        R.layout.sub_wallet_requisite,
                        R.layout.credit_repay,
                        R.layout.credit_status,
                        R.layout.p2p_exchange_tkb,
                        R.layout.main_home_settings,
                        R.layout.fragment_application_paymenttype,
                        R.layout.repay_credit,
                        R.layout.credit_microdebt_form,
                        R.layout.deposit_all_products,
                        R.layout.deposit_close_result,
                        R.layout.deposit_details,
                        R.layout.deposit_of_user_info,
                        R.layout.deposit_option_result,
                        R.layout.deposit_replenishment,
                        R.layout.deposit_withdrawal,
                        R.layout.payment_sub,
                        R.layout.main_all_recipients,
                        R.layout.fragment_payment_strangercard,
                        R.layout.payment_credit_pay,
                        R.layout.home_actions_settings,
                        R.layout.payment_cheque,
                        R.layout.payment_partner,
                        R.layout.sub_saved_payments,
                        R.layout.sub_order_card,
                        R.layout.fragment_card_info,
                        R.layout.p2p_exchange_new,
                        R.layout.sub_add_wallet,
                        R.layout.fragment_confirmphone,
                        R.layout.create_wallet_result,
                        R.layout.main_extra_services,
                        R.layout.payment_tkb,
                        R.layout.humo_pay_add_card,
                        R.layout.order_card_all_products,
                        R.layout.payment_credit,
                        R.layout.humo_pay_add_card,
                        R.layout.humo_pay_fragment,
                        R.layout.humo_pay_wait,
                        R.layout.payments_all,
                        R.layout.main_payments,
                        R.layout.payments_perevodi,
                        R.layout.payments_actions,
                        R.layout.auth_live_id,
                        R.layout.auth_fingerprint,
                        R.layout.face_pay_fragment,
                        R.layout.master_card_close,
                        R.layout.p2p_exchange,
                        R.layout.fragment_location_picker,
                        R.layout.credit_graph_fragment,
                        R.layout.credit_status_for_ui_client,
                        R.layout.payment_by_requisite,
                        R.layout.payment_by_requisite_pay,
                        R.layout.payment_by_requisite_pay_budget,
                        R.layout.payment_by_requisite_cheque,
                        R.layout.payment_by_requisite_review,
                        R.layout.lifeid_step1_confirm,
                        R.layout.lifeid_step1,
                        R.layout.fragment_passport_field,
                        R.layout.fragment_add_service,
                        R.layout.fragment_add_credit_service,
                        R.layout.fragment_homes_list,
                        R.layout.fragment_cross_conversion,
                        R.layout.fragment_card_info,
                        R.layout.fragment_card_requisite,
                        R.layout.fragment_pledge,
                        R.layout.fragment_credit_add_card,
                        R.layout.fragment_change_codeword,
                        R.layout.fragment_change_code_result,
                        R.layout.fragment_transfer_to_card,
                        R.layout.fragment_check_vehicle,
                        R.layout.fragment_international_transfer,
                        R.layout.fragment_tinkoff_receivers,
                        R.layout.fragment_payment_details,
                        R.layout.fragment_pay,
                        R.layout.fragment_payment_recipient,
                        R.layout.fragment_payment_cashback_raise
                    ).contains(
                        layoutId
                    )
                // i is assigned to systemUiVisibility, not OR-ed with it, so it replaces the flags
                // set earlier; 0 is kept only when the layout is unlisted and the API is below M.
                var i = 0
                // For example, main_qr under MainActivity in the light theme gets light status
                // bar, layout fullscreen and light navigation bar; an unlisted layout on API 26
                // gets only fullscreen and light navigation bar.
                if (z) {
                    i = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    i =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
                // In the dark theme the layout list is ignored, and only LAYOUT_FULLSCREEN is set,
                // so neither bar asks for dark icons.
                if (!isDarkTheme(requireContext())) {
                    requireActivity().window.decorView.systemUiVisibility = i
                } else {
                    requireActivity().window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        }
    }

    /**
     * Exposes the same lazily created, activity-scoped instance as viewModel.
     */
    val mainViewModel: MainViewModel
        get() = viewModel

    /**
     * The error text is lowercased before the check, so the match ignores case; for example, "Bank
     * Oper Day Closed" leads to the info sheet, and anything else goes to the error sheet.
     */
    fun showError(error: String, title: String?, message: String?) {
        if (!error.lowercase(Locale.ROOT).contains(
                "bank open day closed",
                false
            ) && !error.lowercase(
                Locale.ROOT
            ).contains("bank oper day closed", false)
        ) {
            // title and message are only used on this branch; the operational-day sheet has fixed
            // localized text.
            try {
                val showError = BottomSheetFactory.createError(error, title, message, false)
                // Both sheets go on childFragmentManager under the same "error_dialog" tag, and
                // any failure to build or show them is dropped without a trace.
                showError.show(childFragmentManager, "error_dialog")
            } catch (e: Exception) {
            }
        } else {
            try {
                BottomSheetFactory.showInfo(
                    eventsOnly = false,
                    title = AmountFormatter.localize(
                        "Bank operatsion kun",
                        "Операционный день банка",
                        "Операционный день банка"
                    ),
                    info = AmountFormatter.localize(
                        "Operatsion kunni yopish/ochish jarayoni ketmoqda. Iltimos, keyinroq qaytadan harakat qilib ko’ring.",
                        "Идёт процесс закрытия/открытия операционного дня. Пожалуйста, повторите попытку позже.",
                        "Идёт процесс закрытия/открытия операционного дня. Пожалуйста, повторите попытку позже."
                    ),
                    icon = R.drawable.cross_mark
                ).show(this.childFragmentManager, "error_dialog")
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /** The text of the app's language (uz, ru or en), as the rest of the app picks it. */
    fun localize(uz: String, ru: String, en: String): String = AmountFormatter.localize(uz, ru, en)

    /**
     * Asks to confirm [message]: the positive button runs [onPositiveButtonClick], the negative one
     * runs [unit]; both close the dialog.
     */
    fun alertDialogMessage(
        unit: () -> Unit,
        message: String,
        positiveText: String,
        negativeText: String,
        onPositiveButtonClick: () -> Unit
    ) {
        // requireContext throws on a detached fragment; the builder's buttons dismiss the dialog
        // after their callbacks run.
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onPositiveButtonClick() }
            .setNegativeButton(negativeText) { _, _ -> unit() }
            .show()
    }

    fun showKeyboard() {
        // The service lookup is cast to a nullable type, so a missing InputMethodManager makes
        // this a no-op.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * Bars are styled here only for MainActivity hosts; errors while styling are logged so they
     * cannot stop the fragment from being created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (requireActivity() is MainActivity) {
            try {
                applySystemBars()
            } catch (e: Exception) {
                Logger.composite.logErrorThrowable(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super, with the view Fragment inflated from layoutId.
        initViews(view)
    }
}
