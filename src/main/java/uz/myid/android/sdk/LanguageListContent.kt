package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

/**
 * Builds the [LazyListScope] content that lists the languages.
 *
 * @receiver the state holding the languages
 * @param onLanguageSelected action when language is selected
 */
fun State<SelectLanguageState>.languageListContent(
    onLanguageSelected: SelectLanguageFragment
): LazyListScope.() -> Unit {
    // The languages are read when the lambda runs, not when it is built, so each call reflects the
    // holder's value at that time.
    return {
        // Keys come from hashCode, so two equal or colliding languages share a key, which a lazy
        // list rejects.
        items(
            items = this@languageListContent.value.languages,
            key = { language -> language.hashCode() },
        ) { language ->
            LanguageItem(language, LanguageSelectHandler(onLanguageSelected, language))
        }
    }
}
