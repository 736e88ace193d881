/*
 * Declares a store contract fixed to language-selection intents, state and effects.
 */
package uz.myid.android.sdk

interface ActionProcessor  :
    Store3<LanguageIntent, SelectLanguageState, LanguageEffect>
