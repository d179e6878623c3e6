/*
 * Five constants, each paired with a fixed lowercase string exposed through getValue; callers read
 * that string, not the constant name.
 */
package com.cyvetro.p3integrator.enums;


public enum EConst {

    SELECTED_BANK_ID("selected_bank_id"),
    SELECTED_BANK_NAME("selected_bank_name"),
    DEFAULT_CUSTOMER("default_customer"),
    PERMISSIONS("permissions"),
    SETTING("setting");
    private final String value;

    public final String getValue() {
        return this.value;
    }


    EConst(String str) {
        this.value = str;
    }
}
