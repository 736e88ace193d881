/*
 * Carries one read-only RepositoryHandle and implements Marker31.
 */
package uz.myid.android.sdk

class RepositoryHolder(
    val repository: RepositoryHandle
) : Marker31
