/*
 * Base for an HTTP client engine whose configuration and coroutine context are built lazily on
 * first access. close flips an atomic flag and completes the context's job. install registers an
 * interceptor on the client's pipeline at the engine phase.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

public abstract class OkHttpEngineBase(public val engineName: String = "ktor-okhttp") : HttpEngine {

    /**
     * Must stay a volatile Int named closed, because the updater in the companion finds it by that
     * name.
     */
    @Volatile
    private var closed = 0

    public val lazyConfig: Lazy<*> = LazyFactory.create(ConfigInitializer(this, 0))

    public val contextLazy: Lazy<*> = LazyFactory.create(SwitchableSupplier(this, 0))

    override public val coroutineContext: CoroutineContext
        get() = contextLazy.value as CoroutineContext

    override public fun close() {
        // Only the first caller wins the compare-and-set, so the job is completed at most once. If
        // the context holds no ClosableJob, close does nothing further.
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            val closable = coroutineContext[Job] as? ClosableJob ?: return
            closable.complete()
        }
    }

    override public fun supportedCapabilities(): Set<HttpClientCapability<*>> = emptySet()

    final override fun install(client: HttpClient) {
        client.pipeline.intercept(EngineWrapperCb.enginePhase, EngineInstaller(client, this))
    }

    public companion object {
        @JvmField
        public val closedUpdater: AtomicIntegerFieldUpdater<OkHttpEngineBase> =
            AtomicIntegerFieldUpdater.newUpdater(
                OkHttpEngineBase::class.java,
                "closed",
            )
    }
}
