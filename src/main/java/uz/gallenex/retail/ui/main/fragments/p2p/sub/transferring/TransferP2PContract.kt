/*
 * Defines the arguments for a P2P transfer: either a receiving wallet or a receiving card, each
 * with a saved amount. Each variant exposes a currency taken from its receiver. Both variants go
 * through a Parcel by hand, writing the receiver as Serializable and then the amount. On read they
 * rebuild through the constructor, so the currency is derived again rather than stored.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import android.os.Parcel
import android.os.Parcelable

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class TransferP2PContract {
    /**
     * The currency is computed once at construction from the receiver's currency value. A receiver
     * whose currency is null falls back to Currency.UZS.
     */
    sealed class Argument(val currency: Currency) : Parcelable {

        data class WalletArgument(
            val receiverWallet: Wallet,
            val savedAmount: Long
        ) : Argument(receiverWallet.currency?.let(Currency.Companion::fromValue) ?: Currency.UZS) {
            companion object CREATOR : Parcelable.Creator<WalletArgument> {
                /**
                 * Reads the fields in exactly the order writeToParcel writes them: Serializable
                 * first, then Long. Swapping the two reads would misread the stream.
                 */
                override fun createFromParcel(parcel: Parcel): WalletArgument {
                    val receiverWallet = parcel.readSerializable() as Wallet
                    val savedAmount = parcel.readLong()
                    return WalletArgument(receiverWallet = receiverWallet, savedAmount = savedAmount)
                }

                override fun newArray(size: Int): Array<WalletArgument?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Returns zero because no file descriptors are written into the parcel.
             */
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeSerializable(receiverWallet)
                out.writeLong(savedAmount)
            }
        }

        data class CardArgument(
            val receiverCard: Card,
            val savedAmount: Long
        ) : Argument(receiverCard.currency?.let(Currency.Companion::fromValue) ?: Currency.UZS) {
            companion object CREATOR : Parcelable.Creator<CardArgument> {
                override fun createFromParcel(parcel: Parcel): CardArgument {
                    // The cast throws ClassCastException if the parcel holds a Serializable other
                    // than a Card at this position.
                    val receiverCard = parcel.readSerializable() as Card
                    val savedAmount = parcel.readLong()
                    return CardArgument(receiverCard = receiverCard, savedAmount = savedAmount)
                }

                override fun newArray(size: Int): Array<CardArgument?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Only the receiver and the amount are written. The currency is left out because the
             * constructor derives it again when the parcel is read.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeSerializable(receiverCard)
                out.writeLong(savedAmount)
            }
        }
    }
}
