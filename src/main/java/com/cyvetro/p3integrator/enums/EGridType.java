/*
 * Seventeen constants with no attached data; since none carries a value, reordering them changes
 * each constant's ordinal().
 */
package com.cyvetro.p3integrator.enums;


public enum EGridType {
    TITLE,
    NEW_SELL,
    LIST_CUSTOMER,
    NEW_CUSTOMER,
    NEW_PURCHASE,
    PURCHASE_LIST,
    NEW_PURCHASE_RETURN,
    PURCHASE_LIST_RETURN,
    NEW_PRE_SELL,
    NEW_RETURN_SELL,
    SELL_LIST,
    LIST_PRE_INVOICE,
    LIST_RETURN_SALE,
    NEW_SERVICE,
    SERVICES_LIST,
    NEW_PRODUCT,
    PRODUCTS_LIST;


}
