/*
 * ViewModel that keeps its first constructor argument as a public property and, on each
 * construction, calls D.a with a new Sw4 built from null.
 */
package gallenex.legacy.cards.presenter.vm

import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.D
import uz.myid.android.sdk.Sw4
import uz.myid.android.sdk.Ui
import uz.myid.android.sdk.Xa5
import uz.myid.android.sdk.jg0

class CardsViewModel(val allCardsUseCase: Ui, walletsUseCase: Xa5, cardsUseCase: jg0) : ViewModel() {

    init {
        D.a(Sw4(null))
    }
}
