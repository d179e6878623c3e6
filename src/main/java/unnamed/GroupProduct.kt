/*
 * Holds a Gson-mapped product group with an optional id and name that can also be passed through
 * an Android Parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupProduct(
    @SerializedName("id") val id:Int?,
    @SerializedName("name") val name:String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 or 0 flag comes before the id so that a null id can be told apart from any int; id 5
        // with name "A" writes 1, 5, "A", while a null id writes 0, "A".
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupProduct> {
        override fun createFromParcel(parcel: Parcel): GroupProduct {
            // Arguments are evaluated left to right, so the flag, the id and the name are read in
            // the order writeToParcel wrote them.
            return GroupProduct(
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GroupProduct?> {
            return arrayOfNulls(size)
        }
    }
}
