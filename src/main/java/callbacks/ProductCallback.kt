package callbacks

/** The screen that owns a product list; its row menus act on it. */
interface ProductCallback
