/*
 * Checks Basic credentials and resolves user profiles from a users.properties resource loaded once
 * per singleton. Each key is a username and each value is a password, optionally followed by a
 * comma and a UserType name.
 */
package com.acme.services;

import com.github.telnoNor.restServer.UserType;
import com.github.telnoNor.restServer.authorization.AuthorizationResult;
import com.github.telnoNor.restServer.authorization.BasicAuthorization;
import com.github.telnoNor.restServer.authorization.UserProfile;
import com.google.common.base.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.StringUtils;

@Singleton
public class ExampleUsers implements BasicAuthorization, UserProfile {
    private static final String SEPARATOR = ",";

    private final Properties users = new Properties();

    @Inject
    public ExampleUsers() throws IOException {
        try (InputStream inputStream = ExampleUsers.class.getResourceAsStream("users.properties")) {
            users.load(inputStream);
        }
    }

    @Override
    public AuthorizationResult checkCredential(String username, String password) {
        // Only the text before the first comma is compared, so a value of pw,CUSTOMER accepts pw;
        // an unknown username gives null, which never equals the password.
        if (password.equals(StringUtils.substringBefore(users.getProperty(username), SEPARATOR))) {
            return AuthorizationResult.passed();
        }
        return AuthorizationResult.notPassed("wrong username or password");
    }

    @Override
    public Optional<UserType> resolve(String token) {
        // substringAfter gives an empty string when there is no comma and null for an unknown
        // name, and both give absent; a name outside UserType makes valueOf throw.
        String userType = StringUtils.substringAfter(users.getProperty(token), SEPARATOR);
        return StringUtils.isEmpty(userType) ? Optional.<UserType>absent() : Optional.of(UserType.valueOf(userType));
    }
}
