/*
 * Four plain states with no attached data or methods.
 */
package com.cyvetro.p3integrator.enums;


public enum EStatus {
SUCCESS,ERROR,SERVER_TIMEOUT,LOADING;

}
