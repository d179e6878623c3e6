/*
 * Immutable value for one dashboard cell; all five fields are nullable references fixed at
 * construction.
 */
package app.menu;

import com.cyvetro.p3integrator.enums.EGridType;

/**
 * One dashboard cell: a group title (TITLE) or a tile of its group. The last constructor argument
 * is the defaults mask of the Kotlin constructor it was called as; the values passed stand.
 */
public final class MenuItem {
    public final Integer id;
    public final Integer groupId;
    public final String title;
    public final Integer icon;
    public final EGridType gridType;

    /**
     * No field is checked for null, so readers must handle a missing id, group, title, icon or
     * grid type.
     */
    public MenuItem(Integer id, Integer groupId, String title, Integer icon, EGridType gridType, int mask) {
        this.id = id;
        this.groupId = groupId;
        this.title = title;
        this.icon = icon;
        this.gridType = gridType;
    }
}
