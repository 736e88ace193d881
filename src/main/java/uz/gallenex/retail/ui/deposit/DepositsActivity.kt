/*
 * Hosts the deposit flow. setupScreen reads ids, an action code and serialized deposit data from
 * the launching Intent and puts them into a shared DepositsViewModel. It then starts the view
 * model's loads and opens the first fragment that matches the action. The activity can end with
 * the "update" and "syncWallet" extras, or with "goHome" after identification asks to go to the
 * main screen.
 */
package uz.gallenex.retail.ui.deposit

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.review.ReviewManagerFactory
import uz.gallenex.retail.ui.deposit.model.DepositAction
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.DepositInfoFragment as A11
import uz.myid.android.sdk.DepositsFragment as E41
import uz.myid.android.sdk.IdentityHost as I34
import androidx.activity.result.ActivityResultLauncher as Pd
import uz.myid.android.sdk.DepositResultFragment as WZ0
import uz.myid.android.sdk.CreateWalletResultFragment as g11
import uz.myid.android.sdk.DepositProductsFragment as hZ0
import uz.myid.android.sdk.DepositDetailsFragment2 as i01
import uz.myid.android.sdk.DepositsActivityListener as n41
import uz.myid.android.sdk.AddWalletErrorFragment as oh
import uz.myid.android.sdk.ErrorObserver as p41
import uz.myid.android.sdk.ViewBinding2
import uz.myid.android.sdk.DepositCloseFragment as u21
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.DepositsActivityBase as yJ1

class DepositsActivity : yJ1(), I34 {

    /**
     * When the fragment in containerView is a WZ0, u21, g11 or oh, back finishes with a true
     * result; any other fragment gets the default back behaviour.
     */
    override fun onBackPressed() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.containerView)
        if (fragment is WZ0) {
            finishWithResult(true)
        } else if (fragment is u21) {
            finishWithResult(true)
        } else if (fragment is g11)
            finishWithResult(true)
        else if (fragment is oh)
            finishWithResult(true)
        else
            super.onBackPressed()
    }

    /**
     * Both extras carry the same flag, and RESULT_OK is sent even when result is false, so callers
     * must read the extras to tell outcomes apart.
     */
    fun finishWithResult(result: Boolean) {
        val intent = Intent()
        intent.putExtra("update", result)
        intent.putExtra("syncWallet", result)
        setResult(RESULT_OK, intent)
        finish()
    }


    /**
     * Assigned in setupScreen; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DepositsViewModel
    /**
     * Zero means the extra was absent: a zero depositId skips both by-id branches, and a zero
     * clientId makes setupScreen call loadWallets.
     */
    var depositId = 0L
    var actionId = 0
    var clientId = 0
    override fun ViewBinding2.bindLayout() = setupScreen(this)

    fun setupScreen(binding: ViewBinding2) {
        // Scoped to this activity, so the same DepositsViewModel instance survives configuration
        // changes.
        viewModel = ViewModelProvider(this)[DepositsViewModel::class.java]
        viewModel.callFromApi = n41(this)
        // Missing extras fall back to 0, and a missing "deposit" extra becomes a TakenDeposit with
        // an empty id.
        depositId = intent.extras?.getLong("id") ?: 0
        actionId = intent.extras?.getInt("actionId") ?: 0
        clientId = intent.extras?.getInt("client") ?: 0
        intent.extras?.getBoolean("hasTriaForm")
        viewModel.takenDeposit.setValue(
            (intent.getSerializableExtra("deposit") ?: TakenDeposit(id = "")) as TakenDeposit
        )
        viewModel.products.setValue(
            intent.getSerializableExtra("depositProducts") as ArrayList<BankProductsModel>
        )
        // actionId is matched against DepositAction ordinals, so reordering that enum changes the
        // branch taken. With actionId equal to OPEN_USER_DEPOSIT_BY_ID.ordinal and depositId 42,
        // availability is observed and currencyCode is copied from the deposit set above, or set
        // to an empty string.
        if (depositId != 0L && actionId == DepositAction.OPEN_DEPOSIT_BY_ID.ordinal)
            viewModel.loadProductById(depositId)
        if (depositId != 0L && actionId == DepositAction.OPEN_USER_DEPOSIT_BY_ID.ordinal) {
            // This activity is the lifecycle owner, and a false value closes the screen with a
            // true result.
            viewModel.checkAvailability(depositId).observe(this) { available -> if (!available) finishWithResult(true) }
            viewModel.currencyCode = viewModel.takenDeposit.value?.currencyCode ?: ""
        }

        viewModel.loadTakenDeposits()
        viewModel.getDepositProducts(depositId)
        if (clientId == 0)
            viewModel.loadWallets()
        viewModel.loadCards()
        // An actionId that matches none of the four ordinals opens no fragment.
        when (actionId) {
            DepositAction.OPEN_DEPOSIT_BY_ID.ordinal -> AmountFormatter.openFragment(
                supportFragmentManager,
                A11(),
                false,
                true
            )

            DepositAction.OPEN_ALL_DEPOSITS.ordinal -> AmountFormatter.openFragment(
                supportFragmentManager,
                hZ0(),
                false,
                true
            )

            DepositAction.OPEN_USER_DEPOSIT_BY_ID.ordinal ->
                AmountFormatter.openFragment(supportFragmentManager, i01(), false, true)

            DepositAction.OPEN_USER_ALL_DEPOSITS.ordinal -> AmountFormatter.openFragment(
                supportFragmentManager,
                E41(),
                false,
                true
            )
        }
        viewModel.errorText.observe(this, p41(this))
    }

    /**
     * Asks Play for review info and launches the review flow only if that request succeeded; if
     * the request fails, nothing happens.
     */
    fun requestAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task -> if (task.isSuccessful) manager.launchReviewFlow(this, task.result) }
    }

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    val identificationLauncher: Pd<RemoteIdentificationFeatureParams> =
        registerForActivityResult(
            RemoteIdentificationFeatureContract,
            { if (it == RemoteIdentificationFeatureContract.ResultAction.NavigateToMainScreen) openMainScreen(false) }
        )

    override fun launchIdentification(params: RemoteIdentificationFeatureParams) {
        identificationLauncher.launch(params)
    }

    /** Closes the deposit screens, asking the caller to go home (and to reload its data). */
    fun openMainScreen(update: Boolean) {
        // Unlike finishWithResult, this sets "goHome" and leaves "syncWallet" unset.
        setResult(Activity.RESULT_OK, Intent().putExtra("goHome", true).putExtra("update", update))
        finish()
    }
}
