/*
 * Maps each of three invoice kinds to a fixed string that getValue returns.
 */
package com.cyvetro.p3integrator.enums;

public enum EInvoiceType {
    INVOICE("sell"),
    PRE_INVOICE("presale"),
    RETURN_INVOICE("returnSell");

    private final String value;
    EInvoiceType(String value) { this.value = value; }
    public final String getValue() { return value; }
}
