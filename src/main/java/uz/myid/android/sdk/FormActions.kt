package uz.myid.android.sdk

/**
 * The document form's inputs and its two submissions: confirm (continue) and register.
 */
interface FormActions {
    fun setStep(step: Int)
    fun setConsent(consent: Boolean)
    fun setPini(pini: String?)
    fun setPassportData(passportSeries: String?, passportNumber: String?)
    fun setBirthDate(dateText: String?)
    fun setPassportSeries(series: String?)
    fun setDocumentNumber(number: String?)
    fun setPinfl(pinfl: String?)
    fun confirm()
    fun register(hashCode: String, pinfl: String)
}
