/*
 * Enumerates API operations as bare constants, from NON to SERVICE_DELETE. The empty constructor
 * gives them no fields, so each carries only its name and an ordinal set by declaration order,
 * which inserting or reordering entries shifts.
 */
package app.api;


public enum ApiAction {
    NON,
    PERMISSIONS,
    GET_DOMAIN,
    GET_TOKEN_BY_DOMAIN,
    GET_USERS,
    GET_CUSTOMERS,
    CUSTOMERS_DELETE,
    CUSTOMERS_UPDATE,
    ADD_CUSTOMER,
    ADD_PRODUCT,
    UPDATE_PRODUCT,
    CUSTOMER_DETAIL,
    PRODUCT_DETAIL,
    SERVICE_DETAIL,
    GET_DETAILS,
    GET_PRODUCTS_GROUPS,
    INVOICE,
    LIST_INVOICE,
    INVOICE_DELETE,
    INVOICE_UPDATE,
    INVOICE_DETAIL,
    GET_PRODUCT_TURNOVER,
    GET_CUSTOMER_TURNOVER,
    ANBAR,
    UNITS,
    GROUPS,
    CATEGORY,
    SUBCATEGORY,
    CUSTOMER_REMAIN,
    REPORT_SELL_REVENUE,
    REPORT_RETURN_SELL,
    PROFIT,
    GET_ALL_BANK,
    GET_PRODUCTS,
    PRODUCT_DELETE,
    GET_SERVICES,
    SERVICE_DELETE;

    ApiAction() {
    }
}
