package uz.gallenex.retail.ui.credit

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.main.MainViewModel
import uz.myid.android.sdk.ActivityComponentImpl
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.CreditInfoFragment
import uz.myid.android.sdk.CreditResultFragment
import uz.myid.android.sdk.CreditsActivityBase
import uz.myid.android.sdk.DebugPanelOptions
import uz.myid.android.sdk.ViewBinding2

/**
 * Hosts the credit screens. The callers' extras ("flow", "screen_from", "card_type", ...) are
 * handed on as the first screen's arguments: an application's status opens the status screen,
 * anything else the product's info screen.
 */
class CreditsActivity : CreditsActivityBase() {

    val mainViewModel: MainViewModel by viewModels()

    fun mainViewModel(): MainViewModel = mainViewModel

    fun getViewModel(): MainViewModel = mainViewModel

    var productId = 0L

    /** 1 when the user is not yet a client of the bank (the callers' "client" extra). */
    @JvmField
    var screenMode = 0

    @JvmField
    var canContinue = true

    /** The signed-in client's data, as the agreement's PDF request takes it. */
    fun sharedModel(): SharedModel = ActivityComponentImpl.AppGraph.get(this).session.run {
        SharedModel(
            ClientInfo(
                clientId, userFirstName, passportSerial, passportRegistrationDate, issuedBy, pinfl,
                registrationDate, passportNumber,
            )
        )
    }

    class SharedModel(val clientInfo: ClientInfo)

    class ClientInfo(
        val clientId: String,
        val name: String,
        val passportSeries: String,
        val passportIssueDate: String,
        val passportIssuedBy: String,
        val pinfl: String,
        val registrationDate: String,
        val serialNumber: String,
    )

    override fun ViewBinding2.bindLayout() {
        val extras = intent.extras ?: Bundle()
        productId = extras.getLong("productId")
        screenMode = extras.getInt("client")
        ViewModelProvider(this@CreditsActivity)[CreditsViewModel::class.java].loadBankProduct(productId)
        // The status screen (the application's result, the only screen that reads "preOrder") reads the
        // application's final status as "finalStatus".
        if (extras.getBoolean("status")) {
            extras.putString("finalStatus", extras.getString("final"))
            AmountFormatter.openFragment(
                supportFragmentManager,
                CreditResultFragment().apply { arguments = extras },
                false,
                true
            )
        } else {
            AmountFormatter.openFragment(
                supportFragmentManager,
                CreditInfoFragment().apply { arguments = extras; debugPanelOptions = DebugPanelOptions() },
                false,
                true
            )
        }
    }
}
