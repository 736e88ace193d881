/*
 * Opens a card selection screen and returns a loader that waits for the picked card.
 * onValueChanged sends that card under the same result key, and onClear closes the pay navigator.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.androidx.FragmentScreen

class CardSelectionCoordinator(
    @JvmField val router: ScreenNavigator,
    @JvmField val navResultWire: NavResultWire,
    @JvmField val payNavigator: PayNavigator
) : AdapterWire {

    override fun onValueChanged(result: AmountHolder, bool: Boolean?) {
        val cardNavResult = CardNavResult(result)
        navResultWire.send("result.card.selected", cardNavResult)
    }

    override fun onClear() {
        payNavigator.close()
    }

    override fun getPagingData(args: FilterSet): ResultLoader<CardNavResult> {
        val screen: NavScreen = FragmentScreen.create(ArgsScreenFactory(args, 22), 3)
        router.pushScreenSingle(screen)
        // This key must match the one that onValueChanged sends with.
        return navResultWire.awaitResult("result.card.selected")
    }
}
