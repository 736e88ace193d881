package uz.myid.android.sdk

/** A screen state that carries an error's message, or none (written from its uses). */
data class ErrorState(val message: String? = null)
