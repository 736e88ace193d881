/*
 * Holds the bindings for the two face recognition result dialogs. The failure dialog has a message
 * and repeat and to-main buttons; the success dialog has a continue button. Each inflate inflates
 * its layout detached, adds it to the parent if asked, and passes the root to bind. bind casts the
 * root to LinearLayout, and the views are then found as the properties initialise.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of dialog_face_failure_result: the failure reason, repeat and to-main buttons. */
class DialogFaceFailureResultBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * !! throws NullPointerException during construction if an id is missing.
     */
    val faceRecognitionFailureMessage: TextView = rootView.findViewById(R.id.faceRecognitionFailureMessage)!!
    val faceRecognitionBtnRepeat: Button = rootView.findViewById(R.id.faceRecognitionBtnRepeat)!!
    val faceRecognitionBtnToMain: Button = rootView.findViewById(R.id.faceRecognitionBtnToMain)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFaceFailureResultBinding {
            // Inflating unattached keeps the returned view the layout root, which the LinearLayout
            // cast in bind needs. With attach true, inflate would return the parent instead.
            val root = inflater.inflate(R.layout.dialog_face_failure_result, parent, false)
            // If attachToParent is true but parent is null, the view stays detached and no error
            // is raised.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): DialogFaceFailureResultBinding = DialogFaceFailureResultBinding(view as LinearLayout)
    }
}

/** Binding of dialog_face_success_result: the continue button. */
class DialogFaceSuccessResultBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val buttonContinue: Button = rootView.findViewById(R.id.buttonContinue)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFaceSuccessResultBinding {
            // Same unattached inflate as the failure binding, so bind receives the layout root.
            val root = inflater.inflate(R.layout.dialog_face_success_result, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): DialogFaceSuccessResultBinding = DialogFaceSuccessResultBinding(view as LinearLayout)
    }
}
