/*
 * Two constants, each holding a string set by the constructor; no getter exposes it.
 */
package com.cyvetro.p3integrator.enums;


public enum EType {

    BANKS("banks"),
    CUSTOMER_DEFAULT("register_factor");
    private final String value;


    EType(String str) {
        this.value = str;
    }
}
