/*
 * Store whose three Store3 type arguments are OtpScreenAction3, ScreenState and OtpAction7.
 */
package uz.myid.android.sdk

interface ScreenStore2 : Store3<OtpScreenAction3, ScreenState, OtpAction7>
