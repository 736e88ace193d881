/*
 * Checks that a TransferSender holding a card survives being set as a fragment argument, written
 * into a Parcel and read back, as happens when the system saves and restores a fragment.
 */
package uz.gallenex.feature.transactions

import android.os.Bundle
import android.os.Parcel
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint
import uz.gallenex.feature.transactions.main.flow.args.TransferSender
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.card.HumoCard
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.getStrictParcelable

@RunWith(RobolectricTestRunner::class)
class TransferSenderTest {

    /** The transfers flow gets its sender card as its fragment's argument, which the system parcels. */
    @Test
    fun senderCardComesBackFromParcelledArguments() {
        // Most fields carry non-default values, so the round trip below has real data to carry.
        val card = HumoCard(
            id = 7,
            identifier = "card-7",
            amount = Amount(1_250_075, Currency.UZS),
            expireDate = Date(1_700_000_000_000),
            isBlocked = false,
            bin = "986010",
            token = "token-7",
            realPan = null,
            maskedPan = "9860 10** **** 0007",
            name = "Salary",
            phone = null,
            holder = "HOLDER",
            username = "user-7",
        )
        val fragment = BaseFragment().apply {
            setParcelableArgument(TransferSender(card = card, entryPoint = TransactionFlowEntryPoint.Cards, isSelected = true))
        }

        val parcel = Parcel.obtain()
        fragment.requireArguments().writeToParcel(parcel, 0)
        // Reading must start at position 0, where writing began; without rewinding, it would start
        // past the written data.
        parcel.setDataPosition(0)
        // The class loader lets the Bundle find TransferSender when the argument is read out of
        // it.
        val arguments = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = TransferSender::class.java.classLoader }
        parcel.recycle()

        val sender = arguments.getStrictParcelable<TransferSender>()
        assertEquals(card, sender.card)
        // The expected 12_500 comes from 1_250_075 with its last two digits, 75, dropped.
        assertEquals(12_500, sender.card!!.amount.units)
        // Only a card was given, so wallet must stay null.
        assertNull(sender.wallet)
        assertEquals(TransactionFlowEntryPoint.Cards, sender.entryPoint)
        assertTrue(sender.isSelected)
    }
}
