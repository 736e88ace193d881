/*
 * A store type fixed to cheque events, ViewState and the OTP dialog's ViewEffect.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.dialog.otp.ViewEffect

interface ViewStateStore : Store3<ChequeEvent, ViewState, ViewEffect>
