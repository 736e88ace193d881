package uz.myid.android.sdk

import android.content.ContentUris
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.util.regex.Pattern

import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R

class UploadFileCoroutine(val fragment: UserDetailsFragment, val uri: Uri?) {

    fun upload() {
        val context = fragment.requireActivity()
        var file: File? = null

        if (uri != null) {
            var path: String? = null

            // DocumentProvider
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // ExternalStorageProvider
                if ("com.android.externalstorage.documents" == uri.authority) {
                    // A document id such as "primary:DCIM/a.jpg" is split into "primary" and
                    // "DCIM/a.jpg", giving the external storage directory plus "/DCIM/a.jpg". Ids
                    // for other volumes leave path null.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = Pattern.compile(":").split(docId)
                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        path = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // DownloadsProvider
                    val id = DocumentsContract.getDocumentId(uri)
                    // An id such as "raw:/storage/x.pdf" gives "/storage/x.pdf" after its
                    // 4-character prefix is removed. A numeric id such as "37" is looked up as row
                    // 37 of public downloads. Any other id leaves path null.
                    val rowId = id.toLongOrNull()
                    if (id.startsWith("raw:")) {
                        path = id.substring(4)
                    } else if (rowId != null) {
                        path = FilePathUtils.getDataColumn(
                            context,
                            ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                rowId
                            ),
                            null,
                            null
                        )
                    }
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    // MediaProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    // An id such as "image:42" picks the images table and queries the row whose
                    // _id is "42". The same _id selection is used for the video and audio tables
                    // too.
                    val split = Pattern.compile(":").split(docId)
                    val type = split[0]

                    var contentUri: Uri? = null
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }

                    val selection = MediaStore.Images.Media._ID + "=?"
                    val selectionArgs = arrayOf(split[1])
                    path = FilePathUtils.getDataColumn(context, contentUri, selection, selectionArgs)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // For this authority, the last segment of the Uri is taken as the path without any
                // query.
                if ("com.google.android.apps.photos.content" == uri.authority) {
                    path = uri.lastPathSegment
                } else {
                    path = FilePathUtils.getDataColumn(context, uri, null, null)
                }
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                path = uri.path
            }

            // Remote paths cannot be read as local files
            if (path != null && (!path.startsWith("http://") && !path.startsWith("https://"))) {
                file = File(path)
            }
        }

        // file can only be set when uri is non-null, so this branch covers every case where an
        // upload is possible.
        if (uri != null) {
            file?.let {
                val reqFile = FileRequestBody(it, null)
                // The file is sent under the form field "file", with its own name as the filename.
                val body = MultipartBody.Part.createFormData("file", it.name, reqFile)

                val viewModel: MainViewModel = fragment.mainViewModel()
                // The upload block gets the view model and the multipart part, and it is launched
                // in that view model's scope.
                CoroutineLaunch.launchDefault(
                    ViewModelScopes.getViewModelScope(viewModel),
                    null,
                    null,
                    UploadFileBlock(viewModel, body, null),
                    3
                )
            }
        } else {
            Snackbar.make(
                fragment.binding.root,
                fragment.getString(R.string.this_image_cannot_be_uploaded),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
