/*
 * Analytics event with the fixed name codeword_next_sms and the second argument CodeWord.
 */
package uz.myid.android.sdk

class CodeWordNextSms : AnalyticsEvent2("codeword_next_sms", "CodeWord")
