/*
 * Hosts the QR payment main screen as a fragment. The component is built from deps found in the
 * fragment hierarchy and from the fragment arguments; it supplies the presenter and, through
 * viewModelHolder, the view model. Content draws the Compose UI from the view model's states and
 * sends user input back as ScannerEvent values, while onCreate collects the view model's labels
 * and turns them into presenter navigation. Start and stop send StartTimer and CancelTimer, and
 * while the view exists the window brightness is raised to 0.99 when it is lower.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs

internal class QrPaymentMainFragment : BaseFragment() {

   val component = ComponentHolder(this, QrPaymentMainComponent::class.java.name) { scope: Fragment ->
      val fragment: Fragment = this@QrPaymentMainFragment
      // ищем зависимости сначала у родительских фрагментов, затем у самого фрагмента
      val iterator = parentDeps(fragment).iterator()
      var found: Deps? = null
      // Walks parentDeps(fragment) in order and stops at the first candidate that yields a
      // QrPaymentMainDeps; a provider that returns null lets the search go on, while one that
      // returns another Deps type aborts with IllegalArgumentException.
      do {
         if (!iterator.hasNext()) {
            found = null
            break
         }
         val candidate = iterator.next() as Deps
         found = if (candidate is QrPaymentMainDeps) {
            candidate
         } else if (candidate is DepsProvider) {
            val provided = findDeps(candidate, scope, QrPaymentMainDeps::class.java)
            if (provided != null && provided !is QrPaymentMainDeps) {
               throw IllegalArgumentException(
                  "Another deps instance is associated instead of requested.\nRequested: " +
                     QrPaymentMainDeps::class.java.name + ", received: " + provided.javaClass.name
               )
            }
            provided as? QrPaymentMainDeps
         } else {
            null
         }
      } while (found == null)
      // Reached only when no parent yielded deps; the fragment itself is tried by the same rules,
      // and IllegalStateException is thrown if that fails too.
      if (found == null) {
         val own = fragment as? Deps
         var provided: Deps? = null
         if (own != null) {
            if (own is QrPaymentMainDeps) {
               provided = own
            } else if (own is DepsProvider) {
               val fromProvider = findDeps(own, scope, QrPaymentMainDeps::class.java)
               if (fromProvider != null && fromProvider !is QrPaymentMainDeps) {
                  throw IllegalArgumentException(
                     "Another deps instance is associated instead of requested.\nRequested: " +
                        QrPaymentMainDeps::class.java.name + ", received: " + fromProvider.javaClass.name
                  )
               }
               provided = fromProvider as? QrPaymentMainDeps
            }
         }
         if (provided == null) {
            throw IllegalStateException(
               "${QrPaymentMainDeps::class.java} can not be provided from the parent"
            )
         }
         found = provided
      }
      val deps = found as QrPaymentMainDeps
      val bundle = fragment.requireArguments()
      // requireArguments throws when the fragment has no arguments; the args are stored under the
      // QrPaymentMainArgs class name, and a missing entry becomes IllegalArgumentException.
      val parcelable = getParcelableCompat(bundle, QrPaymentMainArgs::class.java.name, QrPaymentMainArgs::class.java) ?: throw IllegalArgumentException("Required value was null.")
      val args = parcelable as QrPaymentMainArgs
      QrPaymentMainComponentImpl(deps, args)
   }
   /**
    * The factory reaches the view model through component.value, so the deps lookup and the
    * arguments above must succeed before viewModel can be read.
    */
   val viewModelHolder = ViewModelHolder(this, ActionProcessor2::class.java.name, Lifecycle.State.CREATED) {
      (component.value as QrPaymentMainComponent).viewModel()
   }
   /**
    * The window's attributes object: it is changed and written back in onViewCreated, and
    * onDestroyView uses it again to restore brightness.
    */
   var savedLayoutParams: WindowManager.LayoutParams? = null
   var originalBrightness = 0.5f

   /**
    * Fetched from component.value on every access rather than stored.
    */
   val presenter: QrPaymentMainPresenter
      get() = (component.value as QrPaymentMainComponent).presenter()

   val viewModel: ActionProcessor2
      get() = viewModelHolder.get() as ActionProcessor2

   @Composable
   override fun Content() {
      val state = viewModel.states.collectAsState()
      // Calling accept(event) ends in viewModel.accept(event); the back handler and
      // QrPaymentMainContent both use this function.
      val accept = AcceptFunctionReference(1, viewModel, ActionProcessor2::class.java, "accept", "accept(Ljava/lang/Object;)V", 0)::invoke
      val scannerHost = rememberScannerHost()
      val lifecycleOwner = LocalLifecycleOwner.current
      // System back is intercepted and sent to the view model as ExitScreen instead of leaving the
      // screen directly.
      BackHandler { accept(ScannerEvent.ExitScreen) }
      // Keyed on the constant true, this runs once when Content enters composition, not on each
      // recomposition.
      LaunchedEffect(true) { viewModel.accept(ScannerEvent.StartScanningQrCode) }
      // Keyed on lifecycleOwner: a new owner removes the old observer before a new one is added,
      // so at most one ScannerLifecycleObserver from here is attached.
      DisposableEffect(lifecycleOwner) {
         val observer = ScannerLifecycleObserver(state, scannerHost)
         lifecycleOwner.lifecycle.addObserver(observer)
         onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
      }
      QrPaymentMainContent(state, accept, lifecycleOwner, scannerHost, this)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      lifecycleScope.launch {
         // Collection stays active while the lifecycle is at least CREATED, so labels can arrive
         // before the view exists or after it is destroyed.
         viewModel.labels.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect { handleEvent(it) }
      }
   }

   private fun handleEvent(event: ScreenEvent14) {
      when (event) {
         is ScreenEvent14.ExitScreen -> presenter.exit()
         // Results are observed on the view lifecycle, so this needs a view; calling it with no
         // view throws.
         // The picked card becomes the write-off card; closing the error message resumes scanning.
         is ScreenEvent14.ArgsScreen -> presenter.openArgs(event.args).observe(viewLifecycleOwner) {
            viewModel.accept(ScannerEvent.CardSelected(it))
         }
         is ScreenEvent14.TextScreen -> presenter.openText(event.value).observe(viewLifecycleOwner) {
            viewModel.accept(ScannerEvent.OnErrorDialogDismiss)
         }
         is ScreenEvent14.OpenAddCardScreen -> presenter.openAddCard()
         is ScreenEvent14.RecipientScreen -> presenter.openRecipient(event.recipient)
         is ScreenEvent14.TezQrPayScreen -> presenter.openTezQrPay(event.args)
         // The tracking events are for the event handler.
         else -> {}
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      savedLayoutParams = this.activity?.window?.attributes
      // проверяем есть ли сохраненное состояние и сравниваем сохраненную яркость экрана с обычной
      if (savedLayoutParams != null) {
         originalBrightness = savedLayoutParams!!.screenBrightness
         // Example: 0.4 is raised to 0.99 and later restored to 0.4; 1.0 is left alone, and
         // onDestroyView then finds 1.0 > 1.0 false and writes nothing.
         if (originalBrightness < 0.99f) {
            //если яркость экрана меньше 0.99, то временно устанавливаем ее на 0.99
            savedLayoutParams!!.screenBrightness = 0.99f
            // Writing the attributes back through the window is what applies the new brightness.
            this.activity?.window?.attributes = savedLayoutParams
         }
      }
   }

   override fun onDestroyView() {
      //восстанавливает изначальную яркость экрана
      if (savedLayoutParams != null && savedLayoutParams!!.screenBrightness > this.originalBrightness) {
         savedLayoutParams!!.screenBrightness = originalBrightness
         this.activity?.window?.attributes = savedLayoutParams
      }
      super.onDestroyView()
   }

   override fun onStart() {
      super.onStart()
      // Paired with onStop: each start sends StartTimer, and the stop that follows sends
      // CancelTimer.
      viewModel.accept(ScannerEvent.StartTimer)
   }

   override fun onStop() {
      super.onStop()
      viewModel.accept(ScannerEvent.CancelTimer)
   }
}
