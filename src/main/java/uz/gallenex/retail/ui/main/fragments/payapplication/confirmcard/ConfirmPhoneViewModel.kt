package uz.gallenex.retail.ui.main.fragments.payapplication.confirmcard

import uz.myid.android.sdk.PaidApplicationRepository
import uz.myid.android.sdk.Q53
import uz.myid.android.sdk.n75

class ConfirmPhoneViewModel constructor(repository: PaidApplicationRepository) :
    n75() {
    val issues = Q53<Any>()
    /**
     * Both holders accept Any values.
     */
    val checkCardNumber = Q53<Any>()
}
