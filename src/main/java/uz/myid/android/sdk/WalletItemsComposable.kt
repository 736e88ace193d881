/*
 * Renders one WalletCard per lazy-list position. invoke unpacks the scope, index, composer and
 * change flags, and decides whether the call can be skipped. Otherwise it draws wallets[index]
 * with a WalletClickAction bound to that wallet.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractWallet

internal class WalletItemsComposable(
    val wallets: List<*>,
    val onWalletClick: (AbstractWallet) -> Unit
) : Lambda(4), ComposableItemsFunction {
    override operator fun invoke(itemScope: Any?, position: Any?, composerArg: Any?, changedFlags: Any?): Any {
        val items = itemScope as LazyItemScope
        val index = position as Int
        val composer = composerArg as Composer
        val t = changedFlags as Int
        // The composer is asked only when the caller left these bits unset. For example, t=128
        // with scope and index unchanged gives 128|2|16 = 146, which passes the skip test below.
        val m = if (t and 6 == 0) (if (composer.changedObject(items)) 4 else 2) or t else t
        val n = if (t and 48 == 0) m or (if (composer.changed(index)) 32 else 16) else m
        if (n and 147 == 146
            && composer.isSkipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val wallet = wallets.get(index) as AbstractWallet
            composer.startReplaceGroup(777934723)
            WalletCard(
                wallet,
                androidx.compose.foundation.layout.h.c(
                    androidx.compose.foundation.layout.f.h(androidx.compose.ui.d.a.b, 0f, 1, 0f, 0f, 13),
                    1.0f
                ),
                WalletClickAction(onWalletClick, wallet),
                composer,
                56,
                0
            )
            composer.endReplaceableGroup()
        }
        return Unit
    }
}
