package uz.myid.android.sdk

import android.content.Context
import java.io.File

class DataStoreFileProvider(
    private val context: Context,
    private val nameHolder: DataStoreDelegate,
) : Function0<File> {
    override fun invoke(): File {
        val name = nameHolder.name
        // With name "user" the file name is "user.preferences_pb", and the returned path ends in
        // "datastore/user.preferences_pb".
        val fileName = name + ".preferences_pb"
        // The path is built from the application context, so it does not depend on which context
        // was passed in.
        return File(context.applicationContext.filesDir, "datastore/" + fileName)
    }
}
