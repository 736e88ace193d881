/*
 * Defines language actions; GetCurrentLanguage is the only one, a singleton.
 */
package uz.myid.android.sdk

sealed interface LanguageAction {
    data object GetCurrentLanguage : LanguageAction

}
