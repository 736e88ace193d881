package uz.gallenex.retail.ui.deposit.sub.withdrawal

import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.myid.android.sdk.Dr4
import uz.myid.android.sdk.IA0
import uz.myid.android.sdk.N41
import uz.myid.android.sdk.QG4
import uz.myid.android.sdk.S95
import uz.myid.android.sdk.X31
import uz.myid.android.sdk.aU1
import uz.myid.android.sdk.b
import uz.myid.android.sdk.c41
import uz.myid.android.sdk.d41
import uz.myid.android.sdk.r31
import uz.myid.android.sdk.rn4
import uz.myid.android.sdk.s31
import uz.myid.android.sdk.sN
import uz.myid.android.sdk.so1

/**
 * Represents the view model of the deposit withdrawal screen.
 * @property isWithdrawalEnabled Defines whether the withdrawal from deposits enabled.
 * @property deposit Represents the taken deposit object.
 * @property depositId Defines the ID of the taken deposit.
 * @property walletAccount Defines the account of the wallet.
 * @property container Defines the __StateStore__ __container__.
 */
class DepositWithdrawalViewModel(
    savedStateHandle: SavedStateHandle,
    featureConfig: so1,
    private val repository: N41,
    val depositWithdrawalRepository: X31,
    private val sharedPreferences: SharedPreferences,
    val walletManager: S95,
    private val sessionDate: rn4,
) : ViewModel(), IA0<s31, r31> {
    /**
     * Defines whether the withdrawal from deposits enabled.
     */
    private val isWithdrawalEnabled = featureConfig.b(aU1.a).a

    /**
     * Represents the taken deposit object.
     */
    val deposit = savedStateHandle.b<TakenDeposit>(
        "select_deposit_argument"
    ) ?: throw IllegalStateException("Argument not found")

    /**
     * Defines the ID of the taken deposit.
     */
    private val depositId = deposit.id

    /**
     * Defines the account of the wallet.
     */
    private var walletAccount = savedStateHandle
        .b<String>("deposit_wallet_account") ?: throw IllegalStateException("Argument not found")

    /**
     * Defines the __StateStore__ __container__.
     */
    override val container: QG4<s31, r31> =
        sN.d(
            this,
            s31(deposit, walletAccount, 510),
            { state: s31 ->
                val currency = state.currency
                // Launched from the initial-state callback, so loading for the deposit currency
                // starts as soon as the container is created.
                Dr4.a(this, d41(this, currency, null))
            },
            2,
        )

    /**
     * Holds the running fee request so a newer request can replace it.
     */
    var feeJob: Job? = null

    /**
     * Last amount entered by the user; stays null until one is set.
     */
    private var amount: String? = null

    /**
     * Job for the pending amount work, kept so it can be replaced by a newer input.
     */
    private var amountJob: Job? = null

    /**
     * Job for the pending sum work, kept separate from the amount and fee jobs.
     */
    private var sumJob: Job? = null

    /**
     * Job for the pending currency work, held apart from the other jobs.
     */
    private var currencyJob: Job? = null

    /**
     * Starts reloading the withdrawal data.
     */
    fun reload() {
        // Starts the same loader with no currency argument, so it can be called again after a
        // failure.
        Dr4.a(this, c41(this, null))
    }
}
