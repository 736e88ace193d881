/*
 * Builds the transaction main flow's argument, store, routers, navigator holder and preferences,
 * and delegates the rest of TransactionParentComponent to the parent. Values taken from the parent
 * or from TransactionMainModule pass through checkNotNull, so a null throws IllegalStateException
 * at the call.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.internal.DoubleCheck
import uz.gallenex.feature.transactions.main.analytics.TransactionMainEntryPoint
import uz.gallenex.feature.transactions.main.args.TransactionMainArgument
import uz.gallenex.feature.transactions.main.flow.args.TransferSender
import uz.myid.android.sdk.NavResultWireFactory as TransferRecipientsPresenter_Factory

class TransactionMainComponentImpl(
	private val parentComponent: TransactionParentComponent,
	private val fragmentManager: FragmentManager,
	private val transferSender: TransferSender,
	screenProvider: ScreenProvider,
) : TransactionMainFlowComponent, TransactionParentComponent by parentComponent {
	/**
	 * DoubleCheck memoizes the factory, so every coordinator built by this component receives the
	 * same navResultWire instance.
	 */
	private val presenterProvider = DoubleCheck.provider(TransferRecipientsPresenter_Factory.InstanceHolder.INSTANCE)

	override val navigationController: NavigationController
		get() = checkNotNull(parentComponent.navigationController)
	override val screenProvider: ScreenProvider = screenProvider

	override fun getTransactionMainArgument(): TransactionMainArgument {
		return TransactionMainArgument(
			entryPoint = TransactionMainEntryPoint.entries.find { it.name == transferSender.entryPoint.name } ?: TransactionMainEntryPoint.Unknown,
		)
	}

	override fun getExecutorStore(): ExecutorStore {
		// Each call builds a new store with a single DefaultStoreExecutor, whose observer receives
		// the analytics manager and the transfer sender.
		return ExecutorStore(
			executors = setOf(DefaultStoreExecutor()),
			observer = TransferTypeIntentHandler(
				analyticsManager = checkNotNull(parentComponent.getAnalyticsManager()),
				argument = transferSender,
			),
			storeFactory = checkNotNull(parentComponent.getStoreFactory()),
		)
	}

	override fun getRecipientsRouter(): RecipientsRouter {
		return createTransactionPresenter()
	}

	override fun getTransactionMainRouter(): TransactionMainRouter {
		return createTransactionPresenter()
	}

	override fun getTransferRecipientsCoordinator(): TransferRecipientsCoordinator {
		return createTransactionPresenter()
	}

	override fun getNavigatorHolder(): NavigatorHolder {
		return checkNotNull(TransactionMainModule.provideNavigatorHolder())
	}

	override fun getPreferences(): SharedPreferences {
		return TransactionMainModule.provideSharedPreferences(
			checkNotNull(parentComponent.getEncryptedSharedPreferenceFactory()),
		)
	}

	/**
	 * The three router getters all end up here, so each call returns a new coordinator. The
	 * coordinators share only the memoized navResultWire.
	 */
	private fun createTransactionPresenter(): TransferRecipientsCoordinator {
		return TransferRecipientsCoordinator(
			router = checkNotNull(TransactionMainModule.provideRouter()),
			flowNavigator = checkNotNull(parentComponent.getMyIdNavigator()),
			fragmentManager = fragmentManager,
			transferSender = transferSender,
			navResultWire = presenterProvider.get(),
		)
	}
}
