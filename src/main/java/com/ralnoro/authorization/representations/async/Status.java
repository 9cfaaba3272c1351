package com.ralnoro.authorization.representations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes the status of a set of RuleAction that have been requested 
 * to be executed asynchronously. 
 * <p>
 * Values of {@link State} are also accepted when parsing.
 * 
 * @deprecated use {@link State} instead.
 */
@Deprecated
public enum Status {

	/**
	 * The actions have not yet started to execute.
	 */
	NOT_STARTED,
	
	/**
	 * The actions are being executed.
	 */
	RUNNING,

	/**
	 * All the actions are completed successfully.
	 */
	COMPLETED_SUCCESS,
	
	/**
	 * All the actions are completed, but at least one had an error.
	 */
	COMPLETED_ERRORS,

	
	/**
	 * Processing has failed
	 */
	FAILED;

	/**
	 * Primary wire values for this deprecated enum; each constant must appear exactly once here or
	 * getValue fails.
	 */
	private static final Map<String, Status> valueMap;
	private static final Map<String, Status> compatibilityValueMap;
	
	static {
		Map<String, Status> map = new HashMap<>();
		map.put("notStarted", NOT_STARTED);
		map.put("running", RUNNING);
		map.put("completedSuccess", COMPLETED_SUCCESS);
		map.put("completedErrors", COMPLETED_ERRORS);
		map.put("failed", FAILED);
		valueMap = Collections.unmodifiableMap(map);
		Map<String, Status> compatibilityMap = new HashMap<>();
		// BWC values
		compatibilityMap.put("pending", NOT_STARTED);
		compatibilityMap.put("completed", COMPLETED_SUCCESS);
		compatibilityMap.put("completedWithErrors", COMPLETED_ERRORS);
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
	public static Status forValue(@JsonProperty("value") String value) {
		// Null input yields null; unknown strings also yield null, and matching is case-sensitive.
		if (null == value) {
			return null;
		}
		Status status = valueMap.get(value);
		if (status == null) {
			// if this is not found in the standard collection
			// try the compatibility collection 
			status = compatibilityValueMap.get(value);
		}
		return status;
	}
}
