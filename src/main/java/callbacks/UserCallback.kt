package callbacks

/** The screen that owns a person list; its row menus act on it. */
interface UserCallback
