package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.model.ProductManual
import uz.gallenex.retail.ui.credit.model.ShowCredit
import uz.gallenex.retail.ui.main.model.BannerProductFile
import uz.gallenex.retail.ui.main.model.BannerProductItem

/*
 * The installment product's pieces that no file holds. The parts of BankProductResponse (the product of services/dynamicformms/api/v2/products/{id}) under
 * the names that BankProductsModel, the same product's model, gives them.
 */
typealias BankProductFile = BannerProductFile

typealias BankProductItem = BannerProductItem

typealias BankProductManual = ProductManual

typealias BankProductPopUp = ShowCredit

/** What InstallmentNameLocalizer hands the installment product's name in the app's language to. */
interface InstallmentNameHolder {
    var localizedName: String
}
