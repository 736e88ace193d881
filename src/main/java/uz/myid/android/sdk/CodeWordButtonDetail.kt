/*
 * Analytics event with fixed constructor values, named codeword_button_detail.
 */
package uz.myid.android.sdk

class CodeWordButtonDetail() : AnalyticsEvent2(4, "codeword_button_detail", "CodeWord")
