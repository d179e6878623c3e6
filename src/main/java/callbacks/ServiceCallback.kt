package callbacks

/** The screen that owns a service list; its row menus act on it. */
interface ServiceCallback
