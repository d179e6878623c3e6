package com.cyvetro.p3integrator.enums;

import g3.a_2;
import g3.b;

public enum EServiceType {
    SELL("sell"),
    SELL_RETURN("returnSell"),
    PURCHASE("purchase"),
    PURCHASE_RETURN("returnPurchase"),
    LIST_USERS("listUsers"),

    SERVICE("service"),
    PRODUCT("product"),
    PRE_SELL("presale"),
    /**
     * TURNOVER_PRODUCT and TURNOVER_CUSTOMER share "turnover", so a lookup by getValue cannot tell
     * them apart.
     */
    TURNOVER_PRODUCT("turnover"),
    TURNOVER_CUSTOMER("turnover");

    private static final a_2 $ENTRIES = new b(values());
    private final String value;

    public final String getValue() {
        return this.value;
    }


    EServiceType(String str) {
        this.value = str;
    }
}
