/*
 * Fixes Store3's three type parameters to the OTP action, state and effect types.
 */
package uz.myid.android.sdk

interface ActionHandler2 : Store3<OtpAction2, AuthOtpState, AuthOtpEffect>
