package com.cyvetro.p3integrator.enums;

import g3.a_2;
import g3.b;

/**
 * Each constant is bound to one fixed string at construction.
 */
public enum EType {

    BANKS("banks"),
    CUSTOMER_DEFAULT("register_factor");


    private static final a_2 $ENTRIES = new b(values());
    private final String value;


    EType(String str) {
        this.value = str;
    }
}
