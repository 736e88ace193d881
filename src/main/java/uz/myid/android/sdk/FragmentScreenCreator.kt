package uz.myid.android.sdk

/** Builds the fragment of a screen; what it is handed may be ignored. */
fun interface FragmentScreenCreator {
    fun map(it: Any?): Any?
}
