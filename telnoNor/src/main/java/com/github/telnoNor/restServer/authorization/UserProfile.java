/*
 * Maps a token to a user type, returning a Guava Optional that may be absent.
 */
package com.github.telnoNor.restServer.authorization;

import com.github.telnoNor.restServer.UserType;
import com.google.common.base.Optional;

public interface UserProfile {

    Optional<UserType> resolve(String token);

}
