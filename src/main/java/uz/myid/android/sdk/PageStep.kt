/*
 * Lists auth screens with their step number and header text; changing the code word has no step
 * number (null).
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

enum class PageStep(val currentStep: Int?, val pageHeaderText: TextResource) {
    REGISTRATION(3, TextResource(R.string.common_registration)),
    LOGIN(2, TextResource(R.string.common_authorization)),
    CHANGING_CODE_WORD(null, TextResource(R.string.common_changing_code_word))
}
