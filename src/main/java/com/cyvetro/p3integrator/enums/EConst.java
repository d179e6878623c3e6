package com.cyvetro.p3integrator.enums;

import g3.a_2;
import g3.b;

public enum EConst {

    /**
     * getValue returns these strings, so renaming a constant leaves its key unchanged.
     */
    SELECTED_BANK_ID("selected_bank_id"),
    SELECTED_BANK_NAME("selected_bank_name"),
    DEFAULT_CUSTOMER("default_customer"),
    PERMISSIONS("permissions"),
    SETTING("setting");


    private static final a_2 $ENTRIES = new b(values());
    private final String value;

    public final String getValue() {
        return this.value;
    }


    EConst(String str) {
        this.value = str;
    }
}
