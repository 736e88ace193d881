/*
 * Extends DependencyHolder with eight holder properties that a screen reads its dependencies from.
 */
package uz.myid.android.sdk

interface ScreenDependencies10: DependencyHolder {
    val router: RouterHolder
    val theme: ThemeHolder
    val dispatcher: DispatcherHolder
    val logger: LoggerHolder
    val analytics: AnalyticsHolder
    val repository: RepositoryHolder
    val scheduler: WalletRepository
    val session: SessionHolder
}
