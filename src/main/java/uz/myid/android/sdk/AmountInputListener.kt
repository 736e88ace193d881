package uz.myid.android.sdk

/**
 * Сохраняет введённую сумму (умноженную на 100) в [AmountFragment] и обновляет его
 * @param fragment [AmountFragment]
 */
class AmountInputListener(val fragment: AmountFragment) : StatusCallback {
    override fun onSuccess() {
        fragment.amount = 0.0
        fragment.refreshAmount()
    }

    override fun onError(text: String) {
        fragment.amount = StringUtils.replace(text, " ", "").toDouble() * 100
        if (!fragment.requireArguments().getBoolean("saved")) {
            fragment.refreshAmount()
        }
    }
}
