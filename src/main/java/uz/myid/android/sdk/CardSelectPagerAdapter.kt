/*
 * Supplies the ViewPager2 pages for card selection. Type ALL gives two pages: the UzsCardPage at
 * position 0 and the ForeignCurrencyPage at position 1. Every other type gives one page, chosen by
 * the type. getItemCount and createFragment must agree, because the pager only asks for positions
 * below the count. Each page gets its own new Bundle holding the same two filters and three
 * strings.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.presenter.child.ForeignCurrencyPage
import uz.gallenex.legacy.card.presenter.child.UzsCardPage

internal class CardSelectPagerAdapter(
    fragment: Fragment,
    private val cardFilter: CardFilter?,
    private val walletFilter: WalletFilter?,
    private val type: CardSelectLauncher.Type,
    private val screenFrom: String?,
    private val cardBrand:String?,
    private val callScreen:String?,
) : FragmentStateAdapter(fragment) {

    /**
     * Only ALL exposes both pages. SUM, FOREIGN, CARD and WALLET each show one page, at position
     * 0.
     */
    override fun getItemCount(): Int {
        return when (type) {
            CardSelectLauncher.Type.ALL -> 2
            else -> 1
        }
    }

    /**
     * For single-page types the position is ignored and the type picks the page index: SUM and
     * CARD give 0, FOREIGN and WALLET give 1. For example, WALLET at position 0 builds the
     * ForeignCurrencyPage.
     */
    override fun createFragment(position: Int): Fragment {
        return when (type) {
            CardSelectLauncher.Type.ALL -> createPage(position)
            CardSelectLauncher.Type.SUM -> createPage(0)
            CardSelectLauncher.Type.FOREIGN -> createPage(1)
            CardSelectLauncher.Type.CARD -> createPage(0)
            CardSelectLauncher.Type.WALLET -> createPage(1)
        }
    }

    /**
     * Both branches store identical arguments, so null filters or strings are stored as null
     * entries. Any index other than 0 or 1 throws IllegalStateException through error.
     */
    private fun createPage(position: Int): Fragment {

        return when (position) {
            0 -> {
                UzsCardPage().apply {
                    arguments = Bundle().apply {
                        putParcelable(
                            "arg.card.filter",
                            cardFilter,
                        )
                        putParcelable(
                            "arg.wallet.filter",
                            walletFilter,
                        )
                        putString("screen_from", screenFrom)
                        putString("card_brand", cardBrand)
                        putString("call_screen", callScreen)
                    }
                }
            }

            1 -> {
                ForeignCurrencyPage().apply {
                    arguments = Bundle().apply {
                        putParcelable(
                            "arg.card.filter",
                            cardFilter,
                        )
                        putParcelable(
                            "arg.wallet.filter",
                            walletFilter,
                        )
                        putString("screen_from", screenFrom)
                        putString("card_brand", cardBrand)
                        putString("call_screen", callScreen)
                    }
                }
            }

            else -> {
                error("Unknown page position $position")
            }
        }
    }

}
