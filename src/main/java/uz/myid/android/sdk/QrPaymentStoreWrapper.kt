/*
 * Wraps the QR payment main screen's store and forwards every store call to it. The store is built
 * once at construction with autoInit set to false, so init must be called before it starts. Its
 * bootstrapper queues FetchCards followed by OpenWithStartScreen for the start screen taken from
 * the arguments. The executor factory returns the same executor instance that was passed in rather
 * than creating a new one.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs
import uz.gallenex.feature.qrpayment.main.data.model.buildTabSwitchList
import uz.gallenex.feature.qrpayment.main.data.model.selectCardCell

class QrPaymentStoreWrapper(
    executor: QrPaymentMainViewModel,
    observer: QrPaymentEventHandler,
    storeFactory: ContentSlot,
    args: QrPaymentMainArgs,
) : ActionProcessor2, Store3<ScannerEvent, QrPaymentMainState, ScreenEvent14> {

    /**
     * The initial state puts the start screen's index next to the default tab list, a ghost header
     * and the default card cell. The two counters start at 0, the three flags at false and the
     * optional fields at null.
     */
    val store: Store3<ScannerEvent, QrPaymentMainState, ScreenEvent14> =
        storeFactory.create<ScannerEvent, QrPaymentAction, ScreenEvent14, QrPaymentMainState, QrPaymentMainState>(
            autoInit = false,
            initialState = QrPaymentMainState(
                buildTabSwitchList(),
                PageHeaderType.GhostHeader(),
                null,
                selectCardCell,
                args.startScreen.index,
                0,
                0,
                false,
                false,
                false,
                null,
                null,
                null,
            ),
            bootstrapper = ActionQueue2(
                QrPaymentAction.FetchCards,
                QrPaymentAction.OpenWithStartScreen(args.startScreen),
            ),
            executorFactory = { executor },
            reducer = Reducer3,
            middleware = BuilderHelper.singletonSet(observer),
        )

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: ScannerEvent) {
        store.accept(intent)
    }

    override fun labels(observer: ResultCallback5<*>): Resettable2 {
        return store.labels(observer)
    }

    override fun states(observer: ResultCallback5<*>): Resettable2 {
        return store.states(observer)
    }

    override fun getState(): Any? {
        // The cast only narrows the type; a null state is passed through unchanged.
        return store.getState() as QrPaymentMainState?
    }

    override fun init() {
        store.init()
    }
}
