package callbacks;

/** The screen that owns the customer list; a picked customer is returned to it. */
interface CustomerSelectListener
