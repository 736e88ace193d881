/*
 * Feature flag with id myid_face_recognition whose item is BooleanFlag(false), built anew on each
 * read.
 */
package uz.myid.android.sdk

object FaceRecognitionFeature : IdentifiedItem3<BooleanFlag> {

    override val id: String
        get() = "myid_face_recognition"
    override val item: BooleanFlag
        get() = BooleanFlag(false)
}
