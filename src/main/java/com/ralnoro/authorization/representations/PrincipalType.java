/*
 * Lists the kinds of principal a rule can name, with JSON names held in one unmodifiable map.
 * AUTHENTICATED_USERS has two keys, "authenticatedUsers" and "authenticated-users", so getValue
 * and toString return whichever one findAny meets first in HashMap iteration.
 */
package com.ralnoro.authorization.representations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum PrincipalType {
    USER,
    
    GROUP,
    
    AUTHENTICATED_USERS,
    
    EVERYONE,
    
    GUEST;

    private static final Map<String, PrincipalType> valueMap;
    static {
        Map<String, PrincipalType> map = new HashMap<>();
        map.put("user", USER);
        map.put("group", GROUP);
        map.put("authenticatedUsers", AUTHENTICATED_USERS);
        map.put("authenticated-users", AUTHENTICATED_USERS);
        map.put("everyone", EVERYONE);
        map.put("guest", GUEST);
        valueMap = Collections.unmodifiableMap(map);
    }

    @JsonValue
    public String getValue() {
        return valueMap.entrySet().stream().filter((entry) -> {
            return this == entry.getValue();
        }).map(Map.Entry::getKey).findAny().get();
    }

    @JsonCreator
    public static PrincipalType forValue(@JsonProperty("value") String value) {
        if (null == value) { return null; }
        // all-uppercase values are looked up by their lowercase form
        if (value.toUpperCase().equals(value)) {
            return valueMap.get(value.toLowerCase(Locale.ROOT));
        }
        // Any value with a lowercase letter must match a key exactly: "authenticatedUsers"
        // resolves, but "Everyone" returns null. Likewise "AUTHENTICATED_USERS" lowercases to
        // "authenticated_users", which no key holds, so it also returns null.
        return valueMap.get(value);
    }

    @Override
    public String toString() {
        // Returns the JSON name instead of the constant name, so concatenating a PrincipalType
        // into a string, as AuthorizationRule.toString does, shows for example "user".
        return this.getValue();
    }
}
