/*
 * Wraps a single Toggleable repository in a public read-only property.
 */
package uz.myid.android.sdk

class RepositoryHolder4(
    val repository: Toggleable,
)
