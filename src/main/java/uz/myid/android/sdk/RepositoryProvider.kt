/*
 * Gives callers the component's Repository through a single getter.
 */
package uz.myid.android.sdk

interface RepositoryProvider : DomainComponent {
    fun getRepository(): Repository
}
