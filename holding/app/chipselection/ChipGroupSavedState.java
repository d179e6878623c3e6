/*
 * Saves a checked flag with a view's superclass state; writeToParcel appends it as an int after
 * the parent's data, and the Parcel constructor reads it back in that same order.
 */
package app.chipselection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import parcelables.SavedStateCreator;

public final class ChipGroupSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ChipGroupSavedState> CREATOR = new SavedStateCreator(3);
    public boolean checked;

    public ChipGroupSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        int value = source.readInt();
        // Only 1 restores as checked; any other int gives false.
        this.checked = value == 1;
    }
    public ChipGroupSavedState(Parcelable parcel) {
        super(parcel);
    }
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int value = this.checked ? 1 : 0;
        out.writeInt(value);
    }
}
