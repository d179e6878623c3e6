package com.cyvetro.p3integrator.enums;

import g3.a_2;
import g3.b;

public enum EStatus {
/**
 * values() and ordinal() follow this declaration order.
 */
SUCCESS,ERROR,SERVER_TIMEOUT,LOADING;

    private static final a_2 $ENTRIES = new b(values());

}
