/*
 * Wraps a GetCardRepositoryImpl so it can be passed around as one object.
 */
package uz.myid.android.sdk

class RepositoryHolder(val repository: GetCardRepositoryImpl)
