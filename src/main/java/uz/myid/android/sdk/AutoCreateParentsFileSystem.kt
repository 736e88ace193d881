/*
 * Wraps a delegate file system so that opening a sink first creates each missing ancestor
 * directory, stopping at the nearest one that already exists, and then forwards the call.
 */
package uz.myid.android.sdk

internal class AutoCreateParentsFileSystem(delegate: FileSystem) :
    ForwardingFileSystem(delegate) {

    override fun sink(file: Path): Sink {
        // Create any missing parent directories, outermost first.
        val pathsToCreate = ArrayDeque<Path>()
        var path = file.parent
        while (path != null && !exists(path)) {
            pathsToCreate.addFirst(path)
            path = path.parent
        }
        for (pathToCreate in pathsToCreate) {
            createDirectory(pathToCreate)
        }

        return super.sink(file)
    }
}
