package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingEvent
import java.util.Date

/**
 * Contract the insurance driver screen implements for the presenter to drive display, progress and
 * driver list changes.
 */
interface InsuranceDriverView {
    fun showNumber(value: String?)
    fun showSeries(value: String?)
    fun showBirthDate(value: Date)
    fun showDialog(value: GroupSizeLimit)
    fun showPhone(value: String)
    fun showMessage(message: String)
    fun showProgress()
    fun hideProgress()
    fun showError()
    fun hideKeyboard()
    fun showLoading()
    fun retry()
    fun setButtonEnabled(enabled: Boolean)
    fun showEmpty()
    fun getResultFlow(): ContactScreenStateFlow<*>
    fun showTitle(plate: String)
    fun showSubmitted()
    fun showDriverAdd(value: Arguments.Driver)
    fun showDriverDetails(value: Arguments.Driver)
    fun showDriverEdit(value: Arguments.Driver)
    fun showDriverRemove(value: Arguments.Driver)
    /**
     * Passes both versions so the view can replace the old driver with the new one.
     */
    fun showDriverChange(old: Arguments.Driver, new: Arguments.Driver)
    fun getEvents(): StateStream<IssuingEvent>
    val state: StateStream<InsuranceFormState>
}
