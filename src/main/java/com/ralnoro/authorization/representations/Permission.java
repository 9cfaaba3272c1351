/*
 * Lists the operations a rule can permit and maps each to its lowercase name through one
 * unmodifiable map. getValue writes that name to JSON, and forValue reads it back.
 */
package com.ralnoro.authorization.representations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum Permission {
    ADD, CREATE, DELETE, READ, REMOVE, SECURE, UPDATE;

    private static final Map<String, Permission> valueMap;
    static {
        Map<String, Permission> map = new HashMap<>();
        map.put("add", ADD);
        map.put("create", CREATE);
        map.put("delete", DELETE);
        map.put("read", READ);
        map.put("remove", REMOVE);
        map.put("secure", SECURE);
        map.put("update", UPDATE);
        valueMap = Collections.unmodifiableMap(map);
    }

    @JsonValue
    public String getValue() {
        return valueMap.entrySet().stream().filter((entry) -> {
            return this == entry.getValue();
        }).map(Map.Entry::getKey).findAny().get();
    }

    @JsonCreator
    public static Permission forValue(String value) {
        if (null == value) { return null; }
        // Lowercases with the default locale, unlike the ROOT locale used by the sibling enums;
        // "READ" becomes "read", and an unknown name returns null.
        return valueMap.get(value.toLowerCase());
    }
}
