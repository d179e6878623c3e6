/*
 * Describes navigation along action_to_list with a service type, an optional toolbar title and an
 * optional id. Reading arguments builds a new Bundle each time under the keys fragmentType,
 * toolbarTitle and id. Equality, hashing and the string form all use those same three values, so
 * equal directions hash alike.
 */
package app.publiclist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EServiceType
import java.io.Serializable

class ActionToListDirections(val fragmentType: EServiceType, val toolbarTitle: String?, val id: String?) : NavDirections {
  override val actionId: Int = R.id.action_to_list

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The Parcelable check comes first; an enum type that is not Parcelable passes the
      // Serializable check, since every enum is Serializable.
      if (Parcelable::class.java.isAssignableFrom(EServiceType::class.java)) {
        result.putParcelable("fragmentType", this.fragmentType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EServiceType::class.java)) {
        result.putSerializable("fragmentType", this.fragmentType as Serializable)
      } else {
        throw UnsupportedOperationException(EServiceType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null title or id is still put, so the key exists with a null value.
      result.putString("toolbarTitle", this.toolbarTitle)
      result.putString("id", this.id)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionToListDirections) return false
    other as ActionToListDirections
    if (this.fragmentType != other.fragmentType) return false
    if (this.toolbarTitle != other.toolbarTitle) return false
    if (this.id != other.id) return false
    return true
  }

  override fun hashCode(): Int {
    var _result = 0
    // Fields fold in the same order as equals with multiplier 31, and nulls count as 0.
    _result = 31 * _result + this.fragmentType.hashCode()
    _result = 31 * _result + (this.toolbarTitle?.hashCode() ?: 0)
    _result = 31 * _result + (this.id?.hashCode() ?: 0)
    return _result
  }

  override fun toString(): String = buildString {
    append("ActionToList(")
    append("fragmentType=")
    append(this@ActionToListDirections.fragmentType)
    append(", ")
    append("toolbarTitle=")
    append(this@ActionToListDirections.toolbarTitle)
    append(", ")
    append("id=")
    append(this@ActionToListDirections.id)
    append(")")
  }
}
