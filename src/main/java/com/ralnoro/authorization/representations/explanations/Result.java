package com.ralnoro.authorization.representations.explanations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The full list of possible values after all constraints have
 * been applied to a grant.
 */
public enum Result {

	/**
	 * When some grant or view has allowed the permission and all 
	 * constraints (temporal and required) have been met.
	 */
	GRANT,
	
	/**
	 * If some grant or view either expressly prohibits the permission, or the
	 * limiting constraints (mask, denies and ignores) block the permission.
	 */
	PROHIBIT,
	
	/**
	 * If the result is CONDITIONAL, it means that some grant or view allowed access
	 * but some limiting constraint limited its scope.
	 */
	CONDITIONAL;
	
	/**
	 * Keys are lowercase; forValue lowercases its input before lookup.
	 */
	private static final Map<String, Result> valueMap;
	static {
		Map<String, Result> map = new HashMap<>();
		map.put("grant", GRANT);
		map.put("prohibit", PROHIBIT);
		map.put("conditional", CONDITIONAL);
		valueMap = Collections.unmodifiableMap(map);
	}
	
	/**
	 * Retrieves the value of the enum
	 * @return The value for this enum
	 */
	@JsonValue
	public String getValue() {
		// Reverse lookup by scanning the map; get throws NoSuchElementException if a constant
		// lacks an entry.
		return valueMap.entrySet().stream().filter(entry -> this == entry.getValue()).map(Map.Entry::getKey).findAny()
				.get();
	}

	/**
	 * Creates a new enum instance based upon the value 
	 * @param value The value from which the enum is derived
	 * @return The enum instance created
	 */
	@JsonCreator
	public static Result forValue(@JsonProperty("value") String value) {
		// Null returns null; unrecognized text also returns null.
		if (null == value) {
			return null;
		}
		// Lowercasing makes parsing case-insensitive, so "GRANT" and "Grant" both give GRANT; the
		// lowercasing uses the root locale, whatever the default.
		return valueMap.get(value.toLowerCase(Locale.ROOT));
	}

}
