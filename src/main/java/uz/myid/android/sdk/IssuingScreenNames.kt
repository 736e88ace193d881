package uz.myid.android.sdk

/** The issuing form's binding, as its presenter and context name it. */
typealias IssuingPolicyBinding = FragmentIssuingPolicyBinding

typealias IssuingBinding = FragmentIssuingPolicyBinding

/** The issuing form's screen and view model, as its context names them. */
typealias IssuingFragment = IssuingPolicyFragment

typealias InsuranceFormViewModel = InsuranceDriverView
