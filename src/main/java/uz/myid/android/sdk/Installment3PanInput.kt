/*
 * Fixed analytics event inst3_pan_input, tagged Installment.
 */
package uz.myid.android.sdk

class Installment3PanInput : AnalyticsEvent2(4, "inst3_pan_input", "Installment")
