/*
 * Composes the QR payment main screen each time it is called with a Composer: first a box whose
 * content depends on state.value.selectedTab, then a column holding a toolbar and a tab row. Tab 0
 * shows ScannerLayout with a ScannerOverlay, set up from the lifecycle owner and scanner host; any
 * other tab shows SecondTabLayout. The close icon, tab row, second-tab action and overlay all
 * route events into the one onEvent reference built from the accept reference. Title, tabs and
 * selected index are read from the state holder on each call, so a new state value changes what
 * the next call draws.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class ContentLayoutLambda(
      val state: StateHolder<QrPaymentUiState>,
      accept: AcceptFunctionReference,
      val owner: LifecycleOwner,
      val host: ScannerHost,
      val fragment: QrPaymentMainFragment
  ) : Function2<Composer, Int, Unit> {

      /**
       * This one object is handed to ScannerOverlay and to composer.K before each cached callback
       * below is reused or rebuilt.
       */
      val onEvent: ReferencedFunction<Unit> = accept

      override fun invoke(composer: Composer, changed: Int) {
          // When changed and 11 equals 2 and composer.h() is true, only composer.E() runs and
          // nothing below is emitted on this call.
          if ((changed and 11) == 2 && composer.h()) {
              composer.E()
          } else {
              val modifier = Modifier
              val boxModifier = PointerInputs.pointerInput(androidx.compose.foundation.layout.h.c, Unit, PointerInputBlock(2, null))
              val boxPolicy = BoxLayouts.measurePolicy(Alignments.Defaults.boxAlignment, false)
              val boxKeyHash = composer.G()
              val boxLocals = composer.n()
              val boxMaterialized = androidx.compose.ui.c.c(composer, boxModifier)
              val constructor = UiNodes.Setters.constructor
              // If composer.i() is not a NodeApplier, ComposeErrors.invalidApplier() is called and
              // then a NullPointerException is thrown, so nothing after it runs; the column
              // repeats this check.
              if (composer.i() !is NodeApplier) {
                  ComposeErrors.invalidApplier()
                  throw NullPointerException()
              }
              composer.C()
              if (composer.e()) {
                  composer.D(constructor)
              } else {
                  composer.p()
              }
              val setMeasurePolicy = UiNodes.Setters.setMeasurePolicy
              Updaters.set(composer, boxPolicy, setMeasurePolicy)
              val setLocals = UiNodes.Setters.setLocals
              Updaters.set(composer, boxLocals, setLocals)
              val setKeyHash = UiNodes.Setters.setKeyHash
              if (composer.e() || composer.x() != boxKeyHash) {
                  CommonHelpers.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
              }
              val setModifier = UiNodes.Setters.setModifier
              Updaters.set(composer, boxMaterialized, setModifier)
              // Read once here to choose the content; the tab-row color and the selected index
              // read state.value again further down.
              val selectedTab = state.value.selectedTab
              val empty = Composer.a.a
              val onEvent = this.onEvent
              // первая вкладка показывает сканер, остальные - отдельный экран
              if (selectedTab == 0) {
                  composer.L(1496597838)
                  // ScannerOverlay gets the state holder, the fragment and the same onEvent used
                  // by the toolbar and tab row.
                  val setup = ScannerSetup(owner, host)
                  ScannerLayout.show(
                      setup,
                      ComposableLambdas.create(871644251, ScannerOverlay(state, fragment, onEvent), composer),
                      composer,
                      48
                  )
                  composer.F()
              } else {
                  composer.L(1496598805)
                  composer.L(1496598902)
                  // Every callback follows one rule: the value from composer.x() is reused unless
                  // composer.K(onEvent) is true or that value is Composer.a.a, in which case a new
                  // wrapper over onEvent is built and passed to composer.q.
                  val eventChanged = composer.K(onEvent)
                  var secondTabAction = composer.x()
                  if (eventChanged || secondTabAction === empty) {
                      secondTabAction = SecondTabAction(onEvent)
                      composer.q(secondTabAction)
                  }
                  val onSecondTab = secondTabAction as Function0<*>
                  composer.F()
                  // SecondTabLayout receives the whole state holder, null as its second argument
                  // and the cached SecondTabAction.
                  SecondTabLayout.show(state, null, onSecondTab, composer, 0, 2)
                  composer.F()
              }
              // The column goes through the same applier check, constructor, policy, locals,
              // key-hash and modifier steps as the box, reusing the setters fetched there.
              val columnModifier = androidx.compose.foundation.layout.f.f(modifier, 16f, 0.0f, 2)
              val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.columnArrangement, Alignments.Defaults.columnAlignment, composer, 0)
              val columnKeyHash = composer.G()
              val columnLocals = composer.n()
              val columnMaterialized = androidx.compose.ui.c.c(composer, columnModifier)
              if (composer.i() !is NodeApplier) {
                  ComposeErrors.invalidApplier()
                  throw NullPointerException()
              }
              composer.C()
              if (composer.e()) {
                  composer.D(constructor)
              } else {
                  composer.p()
              }
              Updaters.set(composer, columnPolicy, setMeasurePolicy)
              Updaters.set(composer, columnLocals, setLocals)
              if (composer.e() || composer.x() != columnKeyHash) {
                  CommonHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
              }
              Updaters.set(composer, columnMaterialized, setModifier)
              val title = state.value.title
              val spacing = 8f
              val toolbarModifier = androidx.compose.foundation.layout.f.f(modifier, 0.0f, spacing, 1)
              val closeIcon = DrawableIcon(uz.anormobile.retail.R.drawable.close)
              composer.L(698701683)
              val closeChanged = composer.K(onEvent)
              var closeAction = composer.x()
              if (closeChanged || closeAction === empty) {
                  closeAction = CloseClickAction(onEvent)
                  composer.q(closeAction)
              }
              val onClose = closeAction as Function0<*>
              composer.F()
              // The toolbar shows state.value.title with a close icon whose click runs the cached
              // CloseClickAction; the spacing of 8 also feeds the tab-row modifier.
              Toolbars.toolbar(title, toolbarModifier, ToolbarAction.Icon(closeIcon, onClose), null, composer, 48, 8)
              val tabRowColor: Long
              // The tab row background follows the visible tab: selectedTab 0 uses
              // scannerBackground, and any other index, such as 1, uses screenBackground.
              if (state.value.selectedTab == 0) {
                  composer.L(698701897)
                  tabRowColor = Themes.colors(composer).scannerBackground()
                  composer.F()
              } else {
                  composer.L(698701989)
                  tabRowColor = Themes.colors(composer).screenBackground()
                  composer.F()
              }
              val tabs = state.value.tabs
              val selected = state.value.selectedTab
              val accentColor = Themes.colors(composer).accent()
              val tabRowModifier = androidx.compose.foundation.layout.f.h(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
              composer.L(698702391)
              // TabSelectAction is cached by the same rule as the other callbacks but, unlike
              // them, is typed as a one-argument function.
              val tabChanged = composer.K(onEvent)
              var tabAction = composer.x()
              if (tabChanged || tabAction === empty) {
                  tabAction = TabSelectAction(onEvent)
                  composer.q(tabAction)
              }
              val onTabSelected = tabAction as Function1<*, *>
              composer.F()
              TabRows.tabRow(tabs, selected, onTabSelected, tabRowModifier, false, 0L, accentColor, 0L, tabRowColor, null, 0, composer, 3072, 6, 688)
              composer.r()
              composer.r()
          }
      }
  }
