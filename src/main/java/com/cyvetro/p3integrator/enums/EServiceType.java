/*
 * Constants paired with the string that getValue returns.
 */
package com.cyvetro.p3integrator.enums;


public enum EServiceType {
    SELL("sell"),
    SELL_RETURN("returnSell"),
    PURCHASE("purchase"),
    PURCHASE_RETURN("returnPurchase"),
    LIST_USERS("listUsers"),

    SERVICE("service"),
    PRODUCT("product"),
    PRE_SELL("presale"),
    TURNOVER_PRODUCT("turnover"),
    /**
     * TURNOVER_PRODUCT and TURNOVER_CUSTOMER share "turnover", so that string alone cannot map
     * back to a single constant.
     */
    TURNOVER_CUSTOMER("turnover");
    private final String value;

    public final String getValue() {
        return this.value;
    }


    EServiceType(String str) {
        this.value = str;
    }
}
