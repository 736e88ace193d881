package uz.myid.android.sdk

/** Opens the bank's universal agreement document. */
interface AgreementNavigator {
    fun openAgreement()
}
