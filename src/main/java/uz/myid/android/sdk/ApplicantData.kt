package uz.myid.android.sdk

/**
 * The insurance applicant found by passport and birth date: the full name to show and the PINFL
 * the policy is written to.
 */
data class ApplicantData(val name: String, val pinfl: String?)
