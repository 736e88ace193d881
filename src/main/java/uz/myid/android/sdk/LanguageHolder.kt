/*
 * Holds a LanguageManager instance and exposes it as a read-only property.
 */
package uz.myid.android.sdk

class LanguageHolder(
    val languageManager: LanguageManager
)
