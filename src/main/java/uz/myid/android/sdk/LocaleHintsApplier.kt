/*
 * Writes keyboard hint locales into an EditorInfo, clearing them for HintLocales.None and
 * otherwise setting a platform locale list built from each entry's locale.
 */
package uz.myid.android.sdk

import android.view.inputmethod.EditorInfo

object LocaleHintsApplier {

    fun applyLocales(editorInfo: EditorInfo, locales: HintLocales) {
        if (locales == HintLocales.None) {
            EditorHintLocalesClearer.clear(editorInfo)
        } else {
            val tags = locales.localeList.map { it.locale }.toTypedArray()
            EditorHintLocalesSetter.set(editorInfo, PlatformLocaleLists.of(*tags))
        }
    }
}
