/*
 * Carries the navigation action R.id.action_to_list together with a service type, an optional
 * toolbar title and an optional id, and packs them into a new Bundle each time arguments is read.
 * Two instances with the same three values are equal and hash alike.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EServiceType
import java.io.Serializable

class ActionToList(
  
  val fragmentType: EServiceType,
  
  val toolbarTitle: String?,
  
  val id: String?
) : NavDirections {
  public override val actionId: Int = R.id.action_to_list

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The type check picks the Bundle method: Parcelable is tried first, an enum is Serializable
      // and falls to putSerializable, and any other type throws.
      if (Parcelable::class.java.isAssignableFrom(EServiceType::class.java)) {
        result.putParcelable("fragmentType", this.fragmentType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EServiceType::class.java)) {
        result.putSerializable("fragmentType", this.fragmentType as Serializable)
      } else {
        throw UnsupportedOperationException(EServiceType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null title or id is stored as a null entry under its key rather than left out.
      result.putString("toolbarTitle", this.toolbarTitle)
      result.putString("id", this.id)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionToList) return false
    if (this.fragmentType != other.fragmentType) return false
    if (this.toolbarTitle != other.toolbarTitle) return false
    if (this.id != other.id) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = fragmentType.hashCode()
    // Null fields count as 0, so with both null the hash is 961 times fragmentType.hashCode().
    result = 31 * result + (toolbarTitle?.hashCode() ?: 0)
    result = 31 * result + (id?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "ActionToList(fragmentType=$fragmentType, toolbarTitle=$toolbarTitle, id=$id)"
}
