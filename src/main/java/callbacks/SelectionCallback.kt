package callbacks

/** The screen that owns the list screen's rows (the public list). */
interface SelectionCallback
