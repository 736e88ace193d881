/*
 * On click, reports ImageSource.GALLERY to the pick listener, then dismisses the dialog it was
 * given.
 */
package uz.myid.android.sdk

import android.view.View

class GalleryPickListener(

    val imagePickListener: ImagePickListener,

    val dialog: androidx.appcompat.app.e,
) : View.OnClickListener {

    override fun onClick(v: View) {
        imagePickListener.onChanged(ImageSource.GALLERY)
        dialog.dismiss()
    }
}
