package app.adapter;

/** The screen that owns this adapter's list; a tapped row is handed back to it. */
public interface UnitCallback {
}
