/*
 * Single-property interface that supplies a LanguageManager through settings.
 */
package uz.myid.android.sdk

interface StorageProvider {
    val settings: LanguageManager
}
