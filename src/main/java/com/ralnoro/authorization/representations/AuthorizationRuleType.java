/*
 * Lists the kinds of rule and maps each to a lowercase JSON name through one unmodifiable map that
 * serves both directions. forValue lowercases its input with the ROOT locale, so "GRANT" or
 * "Grant" yield GRANT, while an unknown name yields null instead of throwing.
 */
package com.ralnoro.authorization.representations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum AuthorizationRuleType {
    GRANT,

    PROHIBIT,

    @Deprecated
    DENY;

    private static final Map<String, AuthorizationRuleType> valueMap;
    static {
        Map<String, AuthorizationRuleType> map = new HashMap<>();
        map.put("grant", GRANT);
        map.put("prohibit", PROHIBIT);
        map.put("deny", DENY);
        valueMap = Collections.unmodifiableMap(map);
    }

    @JsonCreator
    public static AuthorizationRuleType forValue(@JsonProperty("value") String value) {
        if (null == value) { return null; }
        return valueMap.get(value.toLowerCase(Locale.ROOT));
    }

    @JsonValue
    public String getValue() {
        // Scans the map for the entry holding this constant; each constant has exactly one key, so
        // findAny always finds it.
        return valueMap.entrySet().stream().filter((entry) -> {
            return this == entry.getValue();
        }).map(Map.Entry::getKey).findAny().get();
    }
}
