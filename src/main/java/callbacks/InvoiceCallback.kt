package callbacks

/** The screen that owns an invoice list; its row menus act on it. */
interface InvoiceCallback
