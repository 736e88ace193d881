/*
 * Contract that binds ActionRelay to EmptyMarker24, ErrorState and Any.
 */
package uz.myid.android.sdk

interface VoucherDetailsExecutor : ActionRelay<EmptyMarker24, ErrorState, Any>
