package uz.myid.android.sdk

import uz.anormobile.retail.R

// What CreditResultFragment (a credit application's status) calls and no file holds, written from its calls.

/** The status screen's base: its layout. */
abstract class BaseFragment10 : BaseFragment(R.layout.credit_result)

/** The info sheet with an action: the built result sheet, which runs its action from its button. */
typealias InfoBottomSheet = ResultBottomSheet

/**
 * The face-check sheet's action: asks for the camera first when it is not granted, else starts the
 * liveness check (as RequestCameraPermissionAction does for the microloan form).
 */
class IdentityCheckAction(private val fragment: CreditResultFragment) : () -> Unit {
    override fun invoke() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.requireContext(), android.Manifest.permission.CAMERA) !=
            android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            fragment.permissionLauncher.launch(android.Manifest.permission.CAMERA)
        } else {
            fragment.launchLiveness()
        }
    }
}

/**
 * The result of the screen's activity launchers; type 3 is the liveness check's: passed, the credit
 * goes on (continueCreditFlow).
 */
fun ActivityResultDispatcher(fragment: CreditResultFragment, type: Int) =
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> { result ->
        if (type == 3 && result.resultCode == android.app.Activity.RESULT_OK) fragment.continueCreditFlow()
    }

/**
 * The screen's observer of the shared view model (the first commit's CreditsFragmentObserver is
 * written for another version's status screen): on start it reads the flow and entry arguments,
 * then shows a rejection and keeps the application the screen goes on with.
 */
fun CreditsFragmentObserver(fragment: CreditResultFragment) = object : androidx.lifecycle.DefaultLifecycleObserver {
    private var observing = false

    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
        fragment.flow = fragment.arguments?.getString("flow") ?: ""
        fragment.screenFrom = fragment.arguments?.getString("screen_from") ?: ""
        if (!observing) {
            observing = true
            fragment.viewModel.rejectedStatus.observe(owner) { fragment.showRejectedStatus(it) }
            fragment.viewModel.singleCredit.observe(owner) { fragment.creditModel = it }
        }
    }
}

/** The delivery address and card type sheet that an approved credit opens; its content stands in no file. */
class AddressFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment()

/** The SPS package row opens the credit info dialog on its topic (which 3), as the status screens' SPS rows do. */
class SpsPackageClickAction(private val fragment: CreditResultFragment) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        SpsDialog().apply { arguments = android.os.Bundle().apply { putInt("which", 3) } }
            .show(fragment.childFragmentManager, "sps")
    }
}

/** The grace period row opens the credit info dialog on its topic (which 1), as the status screens' SPS rows do. */
class GraceClickAction(private val fragment: CreditResultFragment) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        SpsDialog().apply { arguments = android.os.Bundle().apply { putInt("which", 1) } }
            .show(fragment.childFragmentManager, "sps")
    }
}

/** The rate reduction row opens the credit info dialog on its topic (which 2), as the status screens' SPS rows do. */
class RateReductionClickAction(private val fragment: CreditResultFragment) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        SpsDialog().apply { arguments = android.os.Bundle().apply { putInt("which", 2) } }
            .show(fragment.childFragmentManager, "sps")
    }
}

/** The card order entry (shown only when ordering is available); the order's product stands in no file. */
class OrderCardClickAction(private val fragment: CreditResultFragment) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        android.util.Log.d("CreditResultFragment", "Card order: its product stands in no file")
    }
}

/** An offer shown on the status screen: its term, amount and limit, and where the screen was opened from. */
class OfferAnalyticsEvent(term: String?, amount: String?, limit: String?, screenFrom: String?) :
    AnalyticsEvent2(name = "credit_offer_view", screenName = "Credit") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(term, "term")
        it.setNamedValue(amount, "amount")
        it.setNamedValue(limit, "limit")
        it.setNamedValue(screenFrom, "screen_from")
    }
}

/** An approved application's card type, delivery address and location (CreditsViewModel.updateCredit). */
data class CreditUpdateRequest(
    val id: Long,
    val cardType: Long?,
    val region: String?,
    val district: String?,
    val address: String?,
    val phone: String?,
    val latitude: Double?,
    val longitude: Double?,
    val merchant: Boolean,
)

