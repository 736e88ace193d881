/*
 * Fills a wallet list row through its visitor methods and also acts as a boolean feature flag with
 * a fixed id. Each visitor casts the input to WalletItemBinding, then sets the name, account, icon
 * and formatted amount the same way.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.models.wallet.AnorWallet
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet
import uz.anormobile.retail.R

class WalletCardBinder : FeatureFlag<BooleanFlagValue>, WalletVisitor<Any?, Any> {
    override fun visitAnorWallet(wallet: AnorWallet, input: Any?): Any {
        // Any input that is not a WalletItemBinding throws ClassCastException here.
        val viewBind = input as WalletItemBinding
        val binding = viewBind
        binding.nameView.text = wallet.name
        binding.accountView.text = wallet.account
        binding.iconView.setImageResource(R.drawable.ic_wallet)
        binding.amountView.text = AmountFormatter3.formatAmount(wallet.amount)
        // Unit is returned only to satisfy the Any result type.
        return Unit
    }

    override fun visitCashbackWallet(wallet: CashbackWallet, input: Any?): Any {
        val viewBind = input as WalletItemBinding
        val binding = viewBind
        binding.nameView.text = wallet.name
        binding.accountView.text = wallet.account
        binding.iconView.setImageResource(R.drawable.ic_wallet)
        binding.amountView.text = AmountFormatter3.formatAmount(wallet.amount)
        return Unit
    }

    override fun getId(): String = "enable_m2m_transfer"

    /**
     * Makes a new BooleanFlag constructed with false on each call; value reads its enabled field.
     */
    fun getItem() = BooleanFlag(false)

    override fun value() = BooleanFlagValue(getItem().enabled)

    /**
     * Two separate instances with identical behaviour, one named for each wallet kind.
     */
    companion object {
        @JvmField
        val anorWalletBinder = WalletCardBinder()

        @JvmField
        val cashbackWalletBinder = WalletCardBinder()
    }
}
