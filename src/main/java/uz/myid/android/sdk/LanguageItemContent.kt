package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import uz.gallenex.feature.base.select.language.api.args.LanguageModel

/**
 * Renders the language at [index] of [languages]; a click is passed to [listener].
 */
@Composable
fun LanguageItemContent(languages: List<LanguageModel>, listener: SelectLanguageFragment, index: Int) {
    // Index must be within languages or this throws; the caller supplies a valid position.
    val model = languages[index]
    LanguageItem(model, LanguageSelectHandler(listener, model))
}
