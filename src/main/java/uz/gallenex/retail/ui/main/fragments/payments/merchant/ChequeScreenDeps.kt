package uz.gallenex.retail.ui.main.fragments.payments.merchant

import uz.myid.android.sdk.MerchantPayFragment
import uz.myid.android.sdk.MerchantPaymentContract
import uz.myid.android.sdk.PaymentScreenBinding

/**
 * Only the fragment and view model become properties; binding is a plain constructor parameter and
 * is not kept.
 */
class ChequeScreenDeps(
    val fragment: MerchantPayFragment,
    binding: PaymentScreenBinding,
    val viewModel: MerchantPaymentContract,
)
