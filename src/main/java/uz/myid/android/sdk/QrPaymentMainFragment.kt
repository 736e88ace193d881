package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs

/**
 * Screen for QR payment: builds its component from dependencies found up the fragment hierarchy
 * and raises screen brightness while the view exists.
 */
class QrPaymentMainFragment : BaseFragment3() {

   /**
    * Resolution order: each parent fragment first, then this fragment itself; the first match
    * wins.
    */
   val component = ComponentHolder(this, QrPaymentMainComponent::class.java.name) { scope: DepsScope ->
      val fragment: Fragment = this@QrPaymentMainFragment
      // ищем зависимости сначала у родительских фрагментов, затем у самого фрагмента
      val iterator = FragmentHierarchy.parents(fragment).iterator()
      var found: Deps? = null
      do {
         if (!iterator.hasNext()) {
            found = null
            break
         }
         // Every parent is cast to Deps, so a parent that is not a Deps throws ClassCastException
         // here.
         val candidate = iterator.next() as Deps
         found = if (candidate is QrPaymentMainDeps) {
            candidate
         } else if (candidate is DepsProvider) {
            val provided = CommonHelpers.findDeps(candidate, scope, QrPaymentMainDeps::class.java)
            // A provider that returns some other Deps type is a wiring error, so it fails loudly
            // instead of being skipped.
            if (provided != null && provided !is QrPaymentMainDeps) {
               throw IllegalArgumentException(
                  StringConcat.of(
                     "Another deps instance is associated instead of requested.\nRequested: ",
                     QrPaymentMainDeps::class.java.name, ", received: ", provided.javaClass.name
                  )
               )
            }
            provided as? QrPaymentMainDeps
         } else {
            null
         }
      } while (found == null)
      // Reached only when no parent supplied the deps; if this fragment cannot either, creation
      // fails with IllegalStateException.
      if (found == null) {
         val own = fragment as? Deps
         var provided: Deps? = null
         if (own != null) {
            if (own is QrPaymentMainDeps) {
               provided = own
            } else if (own is DepsProvider) {
               val fromProvider = CommonHelpers.findDeps(own, scope, QrPaymentMainDeps::class.java)
               if (fromProvider != null && fromProvider !is QrPaymentMainDeps) {
                  throw IllegalArgumentException(
                     StringConcat.of(
                        "Another deps instance is associated instead of requested.\nRequested: ",
                        QrPaymentMainDeps::class.java.name, ", received: ", fromProvider.javaClass.name
                     )
                  )
               }
               provided = fromProvider as? QrPaymentMainDeps
            }
         }
         if (provided == null) {
            throw IllegalStateException(
               ClassStrings.withSuffix(QrPaymentMainDeps::class.java, " can not be provided from the parent")
            )
         }
         found = provided
      }
      val deps = found as QrPaymentMainDeps
      // Arguments are mandatory: requireArguments throws on a missing bundle, and a missing args
      // parcelable throws IllegalArgumentException.
      val bundle = fragment.requireArguments()
      val parcelable = BundleCompatHelper.getParcelable(
         bundle,
         ArgumentKeys.keyOf(bundle, "requireArguments(...)", QrPaymentMainArgs::class.java, "getName(...)"),
         QrPaymentMainArgs::class.java
      ) ?: throw IllegalArgumentException("Required value was null.")
      val args = parcelable as QrPaymentMainArgs
      QrPaymentMainComponentImpl(deps, args)
   }
   /**
    * The view model comes from the lazily built component, so the first access also triggers the
    * deps lookup above.
    */
   val viewModelHolder = ViewModelHolder(this, ActionProcessor2::class.java.name, Lifecycle.State.CREATED) {
      (component.value as QrPaymentMainComponent).viewModel()
   }
   var savedLayoutParams: WindowManager.LayoutParams? = null
   /**
    * Used only as the restore value; it is overwritten with the window's brightness before
    * brightness is raised.
    */
   var originalBrightness = 0.5f

   val presenter: QrPaymentMainPresenter
      get() = (component.value as QrPaymentMainComponent).presenter()

   val viewModel: ActionProcessor2
      get() = viewModelHolder.get() as ActionProcessor2

   override fun Content(composer: Composer, changed: Int) {
      val composerImpl = composer.g(931469556)
      val state = StateCollection.collectAsState(ViewModelFlows.state(viewModel), composerImpl)
      val accept = AcceptFunctionReference(1, viewModel, ActionProcessor2::class.java, "accept", "accept(Ljava/lang/Object;)V", 0)
      val scannerHost = ScannerHosts.remember(composerImpl)
      val lifecycleOwner = composerImpl.consume(LifecycleLocals.localLifecycleOwner) as LifecycleOwner
      composerImpl.L(1086237907)
      val acceptChanged = composerImpl.K(accept)
      var backAction = composerImpl.x()
      // The back action is remembered and rebuilt only when the accept reference changes or
      // nothing is cached yet.
      if (acceptChanged || backAction === Composer.a.a) {
         backAction = BackEventAction(accept)
         composerImpl.q(backAction)
      }
      val onBack = backAction as Function0<*>
      composerImpl.V(false)
      BackHandlers.register(false, onBack, composerImpl, 0, 1)
      // Keyed on the constant true, so the start-scanning event runs once per composition entry,
      // not on every recomposition.
      Effects.launched(true, InitEventEffect(null, this), composerImpl)
      // Keyed on the lifecycle owner: a new owner disposes the old observer and registers a new
      // one.
      Effects.disposable(lifecycleOwner, LifecycleObserverEffect(lifecycleOwner, state, scannerHost), composerImpl)
      ScreenContainers.show(
         false,
         ComposableLambdas.create(2074984495, ContentLayoutLambda(state, accept, lifecycleOwner, scannerHost, this), composerImpl),
         composerImpl,
         48,
         1
      )
      val restartScope = composerImpl.Z()
      if (restartScope != null) {
         // повторный вызов при рекомпозиции
         restartScope.block = { nextComposer: Composer, _: Int ->
            Content(nextComposer, ChangedFlags.update(changed or 1))
         }
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val events = ViewModelFlows.events(viewModel)
      val state = Lifecycle.State.CREATED
      // Screen events are collected only while the fragment is at least CREATED.
      Coroutines.launch(LifecycleScopes.of(this), null, null, StateCollectEffect(events, this, state, null, this), 3)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      savedLayoutParams = this.activity?.window?.attributes
      // проверяем есть ли сохраненное состояние и сравниваем сохраненную яркость экрана с обычной
      if (savedLayoutParams != null) {
         // A negative window brightness (the system default) is also below 0.99, so it gets raised
         // too.
         originalBrightness = savedLayoutParams!!.screenBrightness
         // A scanned QR code reads best on a bright screen; values already at or above 0.99 are
         // left alone.
         if (originalBrightness < 0.99f) {
            //если яркость экрана меньше 0.99, то временно устанавливаем ее на 0.99
            savedLayoutParams!!.screenBrightness = 0.99f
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
      // The timer runs only between onStart and onStop, so it is cancelled whenever the screen is
      // not visible.
      viewModel.accept(ScannerEvent.StartTimer)
   }

   override fun onStop() {
      super.onStop()
      viewModel.accept(ScannerEvent.CancelTimer)
   }
}
