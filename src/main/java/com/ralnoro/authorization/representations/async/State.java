package com.ralnoro.authorization.representations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes the processing state of an AsyncAction object.
 * <p>
 * Values of the deprecated {@link Status} are also accepted when parsing.
 */

public enum State {

	/**
	 * When the client created the AsyncActions object, and all actions have not yet started to execute.
	 */
	PENDING,
	
	/**
	 * The processing of one or more actions has started, but the processing of the AsyncActions object has not yet finished.
	 */
	RUNNING,

	/**
	 * All the actions are completed successfully.
	 */
	COMPLETED,
	
	/**
	 * All the actions are completed, but at least one had an error.
	 */
	COMPLETED_WITH_ERRORS,

	
	/**
	 * Processing has failed
	 */
	FAILED;

	/**
	 * Primary wire values; each constant must appear exactly once here or getValue fails.
	 */
	private static final Map<String, State> valueMap;
	private static final Map<String, State> compatibilityValueMap;
	
	static {
		Map<String, State> map = new HashMap<>();
		map.put("pending", PENDING);
		map.put("running", RUNNING);
		map.put("completed", COMPLETED);
		map.put("completedWithErrors", COMPLETED_WITH_ERRORS);
		map.put("failed", FAILED);
		valueMap = Collections.unmodifiableMap(map);
		Map<String, State> compatibilityMap = new HashMap<>();
		// BWC values
		compatibilityMap.put("notStarted", PENDING);
		compatibilityMap.put("completedSuccess", COMPLETED);
		compatibilityMap.put("completedErrors", COMPLETED_WITH_ERRORS);
		compatibilityValueMap = Collections.unmodifiableMap(compatibilityMap);
	}

	/**
	 * Retrieves the value of the enum
	 * @return The value for this enum
	 */
	@JsonValue
	public String getValue() {
		// Reverse lookup by scanning the map; get throws NoSuchElementException if a constant was
		// left out of valueMap.
		return valueMap.entrySet().stream().filter(entry -> this == entry.getValue()).map(Map.Entry::getKey).findAny()
				.get();
	}
	
	@Override
	public String toString() {
		return getValue();
	}

	/**
	 * Creates a new enum instance based upon the value
	 * @param value The value from which the enum is derived
	 * @return The enum instance created
	 */
	@JsonCreator
	public static State forValue(@JsonProperty("value") String value) {
		// Null input yields null; unknown strings also yield null rather than an exception, and
		// matching is case-sensitive.
		if (null == value) {
			return null;
		}
		State state = valueMap.get(value);
		if (state == null) {
			// if this is not found in the standard collection
			// try the compatibility collection 
			state = compatibilityValueMap.get(value);
		}
		return state;
	}
}
