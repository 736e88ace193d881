package uz.myid.android.sdk

import uz.anormobile.retail.R

class FragmentReplacer(
    val fragment: PaymentChequeFragment
) : BaseLambda(0), Function0<Unit> {

    override fun invoke() {
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        // Any failure during the transaction is swallowed, so no error reaches the caller.
        try {
            supportFragmentManager.A(R.id.containerView)
            val transaction = androidx.fragment.app.a(supportFragmentManager)
            transaction.l(fragment)
            transaction.i(fragment)
            // The argument false is passed to commit the transaction.
            transaction.g(false)
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
