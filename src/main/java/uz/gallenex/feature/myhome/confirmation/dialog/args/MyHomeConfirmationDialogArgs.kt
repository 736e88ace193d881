/*
 * Carries four integers into the confirmation dialog through an Android Parcel, writing them in
 * field order and rebuilding them in that same order through CREATOR.
 */
package uz.gallenex.feature.myhome.confirmation.dialog.args

import android.os.Parcel
import android.os.Parcelable

class MyHomeConfirmationDialogArgs(
    @JvmField val first: Int,
    @JvmField val second: Int,
    @JvmField val third: Int,
    @JvmField val fourth: Int,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Order matters: createFromParcel reads the four ints by position, so reordering these writes
     * would swap the fields on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(first)
        dest.writeInt(second)
        dest.writeInt(third)
        dest.writeInt(fourth)
    }

    class ParcelCreator : Parcelable.Creator<MyHomeConfirmationDialogArgs> {
        override fun createFromParcel(source: Parcel): MyHomeConfirmationDialogArgs {
            return MyHomeConfirmationDialogArgs(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<MyHomeConfirmationDialogArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyHomeConfirmationDialogArgs> = ParcelCreator()
    }
}
