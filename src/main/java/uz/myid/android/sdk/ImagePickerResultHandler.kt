/*
 * When a non-null image source is emitted, stores it on the picker config and starts
 * ImagePickerActivity with the config's bundle through the supplied launcher.
 */
package uz.myid.android.sdk

import android.content.Intent

import com.github.dhaval2404.imagepicker.ImagePickerActivity

class ImagePickerResultHandler(
    private val host: ImagePickerConfig,
    private val launcher: (Intent) -> Unit
) : Listener2<ImageSource> {

    override fun onChanged(event: ImageSource?) {
        if (event == null) return

        host.imageSource = event

        val intent = Intent(host.context, ImagePickerActivity::class.java)
        intent.putExtras(host.toBundle())
        launcher(intent)
    }
}
