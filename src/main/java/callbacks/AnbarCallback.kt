package callbacks

/** The screen that owns a warehouse list; a picked row is returned to it. */
interface AnbarCallback
