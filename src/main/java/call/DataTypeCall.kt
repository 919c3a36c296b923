/*
 * Carries a call type and an open flag across a Parcel, writing the string and then the flag as 1
 * or 0.
 */
package call

import android.os.Parcel
import android.os.Parcelable

data class DataTypeCall(
    val typeCall: String,
    var isOpen: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeCall)
        dest.writeInt(if (isOpen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataTypeCall> = object : Parcelable.Creator<DataTypeCall> {
            override fun createFromParcel(parcel: Parcel): DataTypeCall {
                // Reads the fields in the same order writeToParcel wrote them, and any nonzero int
                // counts as open.
                return DataTypeCall(parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DataTypeCall?> {
                return arrayOfNulls(size)
            }
        }
    }
}
