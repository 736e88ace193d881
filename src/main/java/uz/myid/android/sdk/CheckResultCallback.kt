package uz.myid.android.sdk

/**
 * Binds ActionRelay to these three event, state and action types.
 */
interface CheckResultCallback : ActionRelay<DetermineEvent, PaymentsState, DeeplinkAction>
