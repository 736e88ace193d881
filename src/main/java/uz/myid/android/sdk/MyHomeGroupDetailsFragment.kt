/*
 * Hosts a Compose screen for group details and payments, built on a component that is created from
 * dependencies supplied by a parent and from the fragment's argument bundle. The component creates
 * the view model and supplies the navigator. Content collects the view-model state to drive the
 * scaffold, the back handling and the delete dialog, and sends every user action back as a
 * PaymentsIntent. One-off NavigationEffect values are collected in a LaunchedEffect and become
 * toasts or navigator calls. onCreate calls init before onStart sends OnStartScreen.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.myhome.group.details.args.MyHomeGroupDetailsArgs
import uz.anormobile.retail.R

class MyHomeGroupDetailsFragment : BaseFragment2() {

  /**
   * Each parent provider is asked first and the fragment itself last; the first non-null match
   * wins, and no match at all throws IllegalStateException. The arguments must hold
   * MyHomeGroupDetailsArgs under its class name, otherwise requireNotNull throws.
   */
  private val componentHolder =
    ComponentLazy<MyHomeGroupDetailsComponent>(this, MyHomeGroupDetailsComponent::class.java.name) {
      val fragment: Fragment = this@MyHomeGroupDetailsFragment
      // The dependencies are looked up in the parent providers first, then on the fragment itself
      val deps = DepsProviders.fromParents(fragment).firstNotNullOfOrNull { resolveDeps(it) }
        ?: (fragment as? DepsProvider)?.let { resolveDeps(it) }
        ?: throw IllegalStateException(
          "${MyHomeGroupDetailsDeps::class.java.name} can not be provided from the parent",
        )
      val arguments = fragment.requireArguments()
      val args = requireNotNull(
        BundleParcelables.getParcelable(
          arguments,
          MyHomeGroupDetailsArgs::class.java.name,
          MyHomeGroupDetailsArgs::class.java,
        ),
      ) as MyHomeGroupDetailsArgs
      MyHomeGroupDetailsComponentImpl(deps, args)
    }

  /**
   * The view model comes from the component, so the first read of viewModel also runs the
   * component factory above.
   */
  private val viewModelHolder = ViewModelHolder<MyHomeGroupDetailsViewModel>(
    this,
    MyHomeGroupDetailsViewModel::class.java.name,
    ScreenLifecycle.State.CREATED,
  ) { componentHolder.value.createViewModel() }

  val viewModel: MyHomeGroupDetailsViewModel
    get() = viewModelHolder.value

  /**
   * Returns the provider itself when it already is the deps type, returns null when it is neither
   * that nor a DepsHolder, and otherwise asks DepsLookup.
   */
  private fun Fragment.resolveDeps(provider: DepsProvider): MyHomeGroupDetailsDeps? {
    if (provider is MyHomeGroupDetailsDeps) return provider
    if (provider !is DepsHolder) return null
    val found = DepsLookup.find(provider, this, MyHomeGroupDetailsDeps::class.java)
    // A lookup result of the wrong type throws instead of counting as a miss, so it never falls
    // through to the next provider.
    if (found != null && found !is MyHomeGroupDetailsDeps) {
      throw IllegalArgumentException(
        "Another deps instance is associated instead of requested.\nRequested: " +
          "${MyHomeGroupDetailsDeps::class.java.name}, received: ${found.javaClass.name}",
      )
    }
    return found as? MyHomeGroupDetailsDeps
  }

  @Composable
  override fun Content() {
    val state = FragmentViewModels.collectAsState(viewModel.toStateHolder())
    // Because it is keyed on Unit, collection starts once when Content enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
      viewModel.toFlow().collect(ViewEventCollector(this@MyHomeGroupDetailsFragment))
    }
    // While the delete dialog is shown this handler is disabled, so back presses are not turned
    // into OnBackClick.
    BackHandler(
      enabled = !state.value.isDeleteDialogShown,
      onBack = { viewModel.accept(PaymentsIntent.OnBackClick) },
    )

    ScreenScaffold(
      titleResId = R.string.myhome_group_details_my_house,
      screenState = state.value.screenState,
      onRetry = { viewModel.accept(PaymentsIntent.OnRetryLoadDataClick) },
      bgColor = AppTheme.colors.screenBackground,
      onNavBack = ToolbarItem.Back { viewModel.accept(PaymentsIntent.OnBackClick) },
      action = ToolbarItem.Icon(
          icon = DrawableIcon(R.drawable.icon_delete),
          onClick = { viewModel.accept(PaymentsIntent.OnDeleteGroupClick) },
        ),
    ) {
      PaymentsScreen(
        state = state.value,
        intentConsumer = GroupDetailsIntentForwarder(this@MyHomeGroupDetailsFragment),
      )
    }

    DeleteConfirmationDialog(
      isDeleteDialogShown = state.value.isDeleteDialogShown,
      isLoading = state.value.isDeleteRequestLoading,
      title = R.string.myhome_group_details_delete_group,
      onDeleteClick = { viewModel.accept(PaymentsIntent.OnConfirmDeleteGroup) },
      onCancelClick = { viewModel.accept(PaymentsIntent.OnCancelDeleteGroup) },
      onDismissed = { viewModel.accept(PaymentsIntent.DismissConfirmDialog) },
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs on every creation, including recreation from saved state, and always before the
    // OnStartScreen intent below.
    viewModel.init()
  }

  override fun onStart() {
    super.onStart()
    // It is sent on each start, so coming back to the screen sends it again.
    viewModel.accept(PaymentsIntent.OnStartScreen)
  }

  private class ViewEventCollector(private val fragment: MyHomeGroupDetailsFragment) : FlowCollector<NavigationEffect> {
    override suspend fun emit(value: NavigationEffect) {
      when (value) {
        is NavigationEffect.ShowMessage -> {
          // A detached fragment has no context, so the message is dropped instead of shown.
          fragment.context?.let {
            Toast.makeText(it, value.messageResId, Toast.LENGTH_SHORT).show()
          }
        }

        is NavigationEffect.NavigateBack -> {
          fragment.componentHolder.value.getNavigator5().navigateBack(value.isGroupDeleted)
        }

        is NavigationEffect.NavigateToP2P -> {
          // The result is observed with the fragment as lifecycle owner and handled by
          // TransferResultObserver; the branch below follows the same pattern with
          // DetailsResultObserver.
          fragment.componentHolder.value.getNavigator5().fetchRate(value.account, value.amount)
            .observe(fragment, TransferResultObserver(fragment))
        }

        is NavigationEffect.NavigateToPaymentDetails -> {
          fragment.componentHolder.value.getNavigator5().fetchDetails(value.paymentId)
            .observe(fragment, DetailsResultObserver(fragment))
        }

        is NavigationEffect.NavigateToAddPayment -> {
          fragment.componentHolder.value.getNavigator5().setBalance(value.groupId, value.homeId)
        }
      }
    }
  }
}
