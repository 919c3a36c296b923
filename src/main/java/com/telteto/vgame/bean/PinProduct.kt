/*
 * Holds nine nullable string fields describing a product and makes it Parcelable by hand.
 * writeToParcel writes each field as a string in declaration order, and CREATOR.createFromParcel
 * reads them back positionally in the same order, so both lists must change together.
 */
package com.telteto.vgame.bean

import android.os.Parcel
import android.os.Parcelable

data class PinProduct(
    val id: String? = null,
    val type_product: String? = null,
    val open_type: String? = null,
    val title: String? = null,
    val detail: String? = null,
    val img: String? = null,
    val price: String? = null,
    val game_id: String? = null,
    val link: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type_product)
        dest.writeString(open_type)
        dest.writeString(title)
        dest.writeString(detail)
        dest.writeString(img)
        dest.writeString(price)
        dest.writeString(game_id)
        dest.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<PinProduct> {
        override fun createFromParcel(parcel: Parcel): PinProduct {
            // Arguments are positional, so reordering the writes or the constructor parameters
            // would silently swap field values rather than fail.
            return PinProduct(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PinProduct?> {
            // Slots start null, which the Array<PinProduct?> type allows.
            return arrayOfNulls(size)
        }
    }

}
