/*
 * PayFormStore binds BaseViewModel2 to the pay-form action, message and event types.
 */
package uz.myid.android.sdk

class PayFormStore : BaseViewModel2<PayFormAction, State, PayFormMessage, PayFormEvent, Any>()
