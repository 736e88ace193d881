/*
 * Composable that shows the form's failure state with a retry action that sends LoadFormRestart to
 * onIntent.
 */
package uz.myid.android.sdk

public object IntentComposables {
  @JvmStatic
  public fun IntentContent(onIntent: (FormIntent) -> Unit, composer: Composer, changed: Int) {
    val group: ComposerImpl = composer.startRestartGroup(-196937710)
    val dirty: Int
    // If the caller supplies no change bits for onIntent, they come from an instance comparison: 4
    // for changed and 2 for unchanged.
    if ((changed and 14) == 0) {
      dirty = (if (group.changedInstance(onIntent)) 4 else 2) or changed
    } else {
      dirty = changed
    }
    // Example: changed 0 with the same onIntent gives dirty 2, and 2 and 11 is 2, so a skipping
    // composer reuses its last output.
    if ((dirty and 11) == 2 && group.skipping) {
      group.skipToGroupEnd()
    } else {
      group.startReplaceGroup(665134040)
      val invalid = (dirty and 14) == 4
      var onRetry: Any? = group.rememberedValue()
      // The retry lambda is remembered and is rebuilt only when onIntent changed or nothing is
      // stored yet.
      if (invalid || onRetry === Composer.Empty) {
        onRetry = {
          onIntent(FormIntent.LoadFormRestart)
        }
        group.updateRememberedValue(onRetry)
      }
      @Suppress("UNCHECKED_CAST")
      val retryAction = onRetry as () -> Unit
      group.end(false)
      ModelSection.ModelSectionContent(
        StatusUiState.FailState,
        null,
        retryAction,
        group,
        6,
        2
      )
    }
    val scope: RestartScope? = group.endRestartGroup()
    if (scope != null) {
      scope.block = { restartComposer: Composer, _: Int ->
        val flags = SdkHelpers.spreadBits(changed or 1)
        IntentComposables.IntentContent(onIntent, restartComposer, flags)
      }
    }
  }
}
