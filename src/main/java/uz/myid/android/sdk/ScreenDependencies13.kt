/*
 * What a screen's component supplies beyond the members of BaseComponent.
 */
package uz.myid.android.sdk

internal interface ScreenDependencies13 : BaseComponent {
    val contentSlot: ContentSlot
    val dispatchers: DispatcherProvider
    val retrofit: ApiFactory
    val repositoryHolder: RepositoryHolder
}
