/*
 * Runtime JAX-RS name-binding annotation that ties providers carrying it to the resources and
 * methods that also carry it.
 */
package com.github.telnoNor.restServer.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.ws.rs.NameBinding;

@NameBinding
@Retention(RetentionPolicy.RUNTIME)
public @interface UserProfileCustomer {
}
