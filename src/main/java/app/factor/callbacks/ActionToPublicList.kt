/*
 * Describes one navigation step to the public list: the action id, plus a Bundle built from the
 * three constructor values under the keys fragmentType, toolbarTitle and id.
 */
package app.factor.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EServiceType
import java.io.Serializable

data class ActionToPublicList(
  val fragmentType: EServiceType,
  val toolbarTitle: String? = null,
  val id: String? = null
): NavDirections {

  override val actionId = R.id.action_to_public_List

  /**
   * A getter, so each read builds a fresh Bundle; the Parcelable check runs first, so a type that
   * implements both interfaces is stored with putParcelable.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(EServiceType::class.java)) {
      result.putParcelable("fragmentType", this.fragmentType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EServiceType::class.java)) {
      result.putSerializable("fragmentType", this.fragmentType as Serializable)
    } else {
      throw UnsupportedOperationException(EServiceType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("toolbarTitle", this.toolbarTitle)
    result.putString("id", this.id)
    return result
  }
}
