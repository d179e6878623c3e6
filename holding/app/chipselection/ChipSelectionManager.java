/*
 * Tracks checked chips as a set of view ids, with chipsById mapping ids back to chips. checkChip
 * and uncheckChip keep the set and each chip's checked state in step, and in single-selection mode
 * checking a chip first unchecks the one already held. dispatchChange notifies the group's
 * listener, and getCheckedChildIds lists the checked ids by child position.
 */
package app.chipselection;

import android.support.v4.media.k_2;
import android.support.v4.media.session.i_2;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import listeners.ChipGroupListener;
import unnamed.Helpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ChipSelectionManager {

    public boolean singleSelection;
    public boolean suppressListener;
    public final HashSet checkedIds = new HashSet();

    public i_2 host;
    public final HashMap chipsById = new HashMap();

    public ChipSelectionManager() {

    }
    /**
     * Gives a real id only in single-selection mode; in multi-selection mode, or with an empty
     * set, it returns View.NO_ID even when chips are checked.
     */
    public final int getCheckedId() {
        if ((!singleSelection || checkedIds.isEmpty())) {
            return View.NO_ID;
        }else {
            Object next = checkedIds.iterator().next();
            return (int) next;
        }
    }
    public final boolean checkChip(CheckableChip chip) {
        int id = chip.getId();

        if (checkedIds.contains(id)) {
            return false;
        }
        // Outside single-selection mode the key is View.NO_ID, so an earlier chip is unchecked
        // only in single-selection mode, unless a chip is stored under that key.
        int key = getCheckedId();
        CheckableChip checkedChip = (CheckableChip) chipsById.get(key);

        if (checkedChip != null) {
            uncheckChip(checkedChip, false);
        }
        // The id is added before setChecked, so a repeated checkChip for the same chip stops at
        // the contains test and returns false.
        boolean result = checkedIds.add(id);
        boolean checked = chip.isChecked();

        if (!checked) {
            chip.setChecked(true);
        }
        return result;
    }
    public final void dispatchChange() {
        i_2 currentHost = this.host;
        if (currentHost != null) {
            HashSet checkedIdsCopy = new HashSet(checkedIds);
            ChipGroup chipGroup = (ChipGroup) currentHost.b_2;
            ChipGroupListener listener = chipGroup.j;
            if (listener != null) {
                chipGroup.k.getCheckedChildIds(chipGroup);
                k_2 chipGroupListener = (k_2) listener;
                boolean singleSelection = ((ChipGroup) chipGroupListener.c).k.singleSelection;

                if (singleSelection) {
                    Helpers.requireValue(chipGroupListener.b_2);
                    ChipGroup checkedGroup = (ChipGroup) chipGroupListener.c;
                    int checkedChipId = checkedGroup.getCheckedChipId();
                    ((ChipGroup.OnCheckedChangeListener) chipGroupListener.b_2).onCheckedChanged(checkedGroup, checkedChipId);
                }
            }
        }
    }

    public final boolean uncheckChip(CheckableChip uncheckMe, boolean selectionRequired) {
        int id = uncheckMe.getId();

        if (!checkedIds.contains(id)) {
            return false;
        }
        // Keeps the last checked chip when a selection is required: with set {5} and
        // selectionRequired true, chip 5 is set back to checked and false is returned.
        if (selectionRequired && checkedIds.size() == 1) {
            boolean contains = checkedIds.contains(id);

            if (contains) {
                uncheckMe.setChecked(true);
                return false;
            }
        }
        boolean remove = checkedIds.remove(id);
        boolean checked = uncheckMe.isChecked();

        if (checked) {
            uncheckMe.setChecked(false);
        }
        return remove;
    }
    public final ArrayList getCheckedChildIds(ViewGroup chipGroup) {
        HashSet copyOfCheckedIds = new HashSet(checkedIds);
        ArrayList childIds = new ArrayList();

        // Walks children in layout order, so the list follows child position rather than set
        // order; children that are not CheckableChip are skipped.
        for(int i = 0; i < chipGroup.getChildCount(); ++i) {
            View child = chipGroup.getChildAt(i);

            if (child instanceof CheckableChip) {
                boolean isChecked = copyOfCheckedIds.contains(child.getId());
                if (isChecked) {
                    childIds.add(child.getId());
                }
            }
        }
        return childIds;
    }
}
