/*
 * Stores the arguments of one CurrencyListContent call so that the same call can be made again
 * later with whatever Composer is supplied at that time.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import uz.gallenex.feature.upt.sending.input.data.item.CurrencyListItem
import uz.gallenex.feature.upt.sending.input.model.CurrencyList

/**
 * Re-invokes the currency list content with the captured arguments.
 */
class CurrencyListComposable(
    val currencyList: CurrencyList,
    val onItemClick: (CurrencyListItem) -> Unit,
    val modifier: Modifier,
    val `$changed`: Int,
    val `$default`: Int
) : (Composer?, Int) -> Unit {
    /**
     * The force argument is ignored. $changed is passed with bit 0 set and run through
     * ChangedFlags.update, while $default is passed unchanged.
     */
    override fun invoke(`$composer`: Composer?, force: Int) {
        CurrencyListContent(
               this.currencyList,
               this.onItemClick,
               this.modifier,
               `$composer`,
               ChangedFlags.update(this.`$changed` or 0x1),
               this.`$default`
            )
    }
}
