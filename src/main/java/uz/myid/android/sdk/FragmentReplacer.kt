/*
 * Rebuilds the cheque fragment's view by detaching and re-attaching it in one transaction of the
 * activity's fragment manager.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class FragmentReplacer(
    val fragment: PaymentChequeFragment
) : BaseLambda(0), Function0<Unit> {

    /**
     * requireActivity throws if the fragment is not attached, and that call sits outside the try,
     * so such a failure is not caught here.
     */
    override fun invoke() {
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        try {
            supportFragmentManager.findFragmentById(R.id.containerView)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.detach(fragment)
            transaction.attach(fragment)
            transaction.commit()
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
