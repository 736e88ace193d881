/*
 * Composable entry point that shows the model section in a progress state under a modifier built
 * from the base modifier. It registers itself to be rerun on recomposition.
 */
package uz.myid.android.sdk

object EmptyStateScreen {

    @JvmStatic
    fun EmptyStateContent(composer: UiComposer, recompositionScope: Int) {
        val composer2 = composer.startRestartGroup(-1718061146)
        // With no changed flags and a composer that allows skipping, the previous output is kept
        // and the body is not run.
        if (recompositionScope == 0 && composer2.isSkipping()) {
            composer2.skipToGroupEnd()
        } else {
            ModelSection.ModelSectionContent(
                ScanState.ProgressState(null, null, 3),
                androidx.compose.foundation.layout.f.h(
                    androidx.compose.ui.d.a.b,
                    0f,
                    80f,
                    0f,
                    0f,
                    13
                ),
                null,
                composer2,
                48,
                4
            )
        }
        // The restart block calls this function again, passing the original flags with bit 1 set
        // through ChangedFlags.update.
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.block = { innerComposer: UiComposer, _: Int ->
                EmptyStateContent(innerComposer, ChangedFlags.update(recompositionScope or 1))
            }
        }
    }
}
