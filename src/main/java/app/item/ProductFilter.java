/*
 * Mutable holder for one product filter: the exist string and three id lists that callers assign
 * directly.
 */
package app.item;

import java.util.List;

/**
 * exist starts empty, and the three lists stay null until assigned, so readers must check them for
 * null.
 */
public final class ProductFilter {

    public String exist = "";
    public List groupIds = null;
    public List categoryIds = null;
    public List subCategoryIds = null;
}
