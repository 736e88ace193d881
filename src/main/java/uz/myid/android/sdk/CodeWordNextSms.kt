package uz.myid.android.sdk

/**
 * Analytics event for the next step of the code word SMS flow.
 */
class CodeWordNextSms : TrackerEvent("codeword_next_sms", "CodeWord")
