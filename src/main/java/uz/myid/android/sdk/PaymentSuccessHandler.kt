package uz.myid.android.sdk

import uz.anormobile.retail.R

internal class PaymentSuccessHandler(private val fragment: RepayCreditFragment) : Lambda(1),
    Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        if (b) {
            val title = fragment.getString(R.string.successful)
            // Any language other than uz or en falls back to the Russian text.
            val message = when (AppLanguage.appLang) {
                "uz" -> "To'lov muvaffaqiyatli amalga oshirildi"
                "en" -> "Payment was successful"
                else -> "Платеж прошел успешно"
            }
            BottomSheetFactory.newInstance(true, title, message)
                .show(fragment.requireActivity().supportFragmentManager, "error_dialog")
        }
    }
}
