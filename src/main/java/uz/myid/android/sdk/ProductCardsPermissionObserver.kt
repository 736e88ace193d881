package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicReference
import uz.gallenex.retail.ui.main.model.BankProductsModel

/**
 * After the invoices permission is granted: the first product cards emission sets the invoices
 * widget up; later ones change nothing.
 */
class ProductCardsPermissionObserver(
    private val firstEmission: AtomicReference<Boolean?>,
    private val fragment: HomeFragment
) : (ArrayList<BankProductsModel>) -> Unit {
    override fun invoke(cards: ArrayList<BankProductsModel>) {
        if (firstEmission.getAndSet(false) == true) {
            fragment.setupInvoicesWidget()
        }
    }
}
