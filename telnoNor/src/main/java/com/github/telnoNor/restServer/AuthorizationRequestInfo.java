/*
 * Pairs an authorization request with the authentication scheme it used; Lombok's NonNull makes
 * the generated constructor reject null for either field.
 */
package com.github.telnoNor.restServer;

import com.github.telnoNor.restServer.request.AuthorizationRequest;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;

@Getter
@AllArgsConstructor
public class AuthorizationRequestInfo {
    @NonNull AuthorizationRequest authorizationRequest;
    @NonNull AuthenticationType authenticationType;
}
