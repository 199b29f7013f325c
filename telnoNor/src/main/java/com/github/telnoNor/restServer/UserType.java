/*
 * Profile kinds a user can resolve to; UserProfileCustomerFilter admits only CUSTOMER.
 */
package com.github.telnoNor.restServer;

public enum UserType {
    CUSTOMER
}
