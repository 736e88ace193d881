/*
 * Request body with applicationId, processName, pan and exp, where only applicationId may be null.
 */
package uz.gallenex.retail.ui.main.fragments.payapplication.model

data class RequestCreateCheque(val applicationId: Long?, val processName: String, val pan: String, val exp: String)
