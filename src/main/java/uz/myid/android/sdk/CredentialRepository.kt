package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The state of the signed-in user's credentials, watched by every screen past sign-in.
 */
class CredentialRepository private constructor() {

    private val authState = MutableLiveData<ResultWithData<String>?>()

    fun observeAuthState(): LiveData<ResultWithData<String>?> = authState

    /**
     * Forgets the rejected credentials, so the watchers see no error again until the next one.
     */
    fun resetAuthentication() {
        authState.postValue(null)
    }

    companion object {
        private val instance = CredentialRepository()

        fun instance(): CredentialRepository = instance
    }
}
