/*
 * Handles four kinds of result, each for one screen. Kind 3 decodes an image picked for the card
 * scan dialog and runs text recognition on it. Kind 4 reads the phone number of a contact picked
 * for a mobile payment. Kind 5 opens the contact picker once the search screen's permission is
 * granted. Kind 6 hands an image picked on the profile to that screen.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import uz.gallenex.retail.ui.auth.remote.model.CreateUserMessageContent
import uz.gallenex.retail.ui.auth.remote.model.CreateUserRequest
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract
import uz.gallenex.retail.ui.main.MainActivity
import uz.myid.android.sdk.capture.deliverResult
import uz.myid.android.sdk.capture.MyIdResultListener

/**
 * Routes every activity or permission result of the app through one class; kind picks the branch
 * and fixes the runtime types of target and result, so a mismatched pair fails with a
 * ClassCastException.
 */
// Cases of the R8-merged ActivityResultCallback whose classes or the members they call on the built screens are in no built file (other versions' screens); kept whole, out of the build.
class ActivityResultCallbackUnused(
    val target: Any,
    val kind: Int,
) : ResultCallback {
    override fun onResult(result: Any?) {
        // Any kind other than 3 to 6 falls through with no effect.
        when (kind) {
            3 -> {
                var activityResult = result as Uri?
                val target = this.target as CardScanDialogFragment
                // A null Uri, as when the picker is cancelled, skips the whole scan.
                activityResult?.let { uri ->
                    val inputImage = if (Build.VERSION.SDK_INT < 28) {
                        val bitmap = MediaStore.Images.Media.getBitmap(
                            target.requireActivity().contentResolver,
                            uri
                        )!!
                        InputImage.fromBitmap(bitmap, 0)
                    } else {
                        val source = ImageDecoder.createSource(target.requireActivity().contentResolver, uri)
                        val bitmap = ImageDecoder.decodeBitmap(source)!!
                        InputImage.fromBitmap(bitmap, 0)
                    }
                    // The recognizer is closed in the complete listener, which runs after either
                    // the success or the failure listener.
                    val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.Builder().build())
                    textRecognizer.process(inputImage)
                        .addOnSuccessListener(CardTextParser(target))
                        .addOnFailureListener(ComposeInsert())
                        .addOnCompleteListener { textRecognizer.close() }
                }
            }
            4 -> {
                val activityResult = result as ActivityResult
                val target = this.target as AddMobilePaymentFragment
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = activityResult.data
                    if (data != null) {
                        val contactUri = data.data
                        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val cursor = contactUri?.let {
                            target.requireActivity().contentResolver.query(
                                it, projection, null, null, null
                            )
                        }
                        // moveToFirst is false for an empty cursor, so a contact with no number
                        // leaves the field untouched.
                        if (cursor != null && cursor.moveToFirst()) {
                            var number =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "")
                            // Spaces are removed first, then only the last nine digits are kept.
                            // For example, "+998 90 123 45 67" becomes "+998901234567" (13
                            // characters), and substring(4, 13) gives "901234567". Any number
                            // shorter than nine characters becomes empty.
                            if (number.length > 8) {
                                number = number.substring(number.length - 9, number.length)
                            } else {
                                number = ""
                            }
                            // The analytics action is sent before the field is filled and the
                            // recipient is looked up by the trimmed number.
                            target.dispatchAction("payment_phone_select_contact")
                            target.binding.phoneEditText.setText(
                                number
                            )
                            target.matchRecipientByPhone(number.replace(" ", ""))
                        }
                        // The cursor is closed even when it held no row; a null cursor, from a
                        // null contact Uri, is skipped.
                        cursor?.close()
                    }
                }
            }
            5 -> {
                // The result is the permission grant; a denial does nothing.
                result as Boolean
                val target = this.target as SearchFragment
                if (result) {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                    target.pickContactLauncher.launch(intent)
                }
            }
            6 -> {
                result as ActivityResult
                val target = this.target as ProfileFragment
                // The profile is told only on RESULT_OK with a non-null image Uri.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    if (data != null) {
                        val selectedImageUri: Uri? = data.data
                        if (selectedImageUri != null) {
                            target.onImageSelected(selectedImageUri)
                        }
                    }
                }
            }
        }
    }
}
