/*
 * Steps of the auth flow, each pairing an optional step number with a page header text resource.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

enum class AuthStep(val currentStep: Int?, val pageHeaderText: TextResource) {
    REGISTRATION(
        currentStep = 2,
        pageHeaderText = TextResource(R.string.common_registration)
    ),
    LOGIN(
        currentStep = 3,
        pageHeaderText = TextResource(R.string.common_authorization)
    ),
    /**
     * This step has no number, so any caller reading currentStep must handle null here.
     */
    CHANGING_CODE_WORD(
        currentStep = null,
        pageHeaderText = TextResource(R.string.common_changing_code_word)
    )
}
