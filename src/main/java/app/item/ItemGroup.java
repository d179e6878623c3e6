package app.item;

import java.util.List;

/**
 * title starts empty, and the three lists stay null until assigned, so readers must check them for
 * null.
 */
public final class ItemGroup {

    public String title = "";
    public List users = null;
    public List products = null;
    public List groups = null;
}
