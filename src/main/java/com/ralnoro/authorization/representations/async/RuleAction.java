package com.ralnoro.authorization.representations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.ralnoro.authorization.representations.AuthorizationRule;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * One change to the rules, carried out as part of an {@link AsyncAction}.
 */
public class RuleAction implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * What is done with the rule.
	 */
	public enum Action {
		CREATE,
		
		UPDATE,
		
		DELETE;

		/**
		 * Maps each constant to its lower-case wire text. Both getValue and forValue read this
		 * map, so a new constant needs an entry here or getValue throws NoSuchElementException.
		 */
		private static final Map<String, Action> valueMap;
		
		static {
			Map<String, Action> map = new HashMap<>();
			map.put("create", CREATE);
			map.put("update", UPDATE);
			map.put("delete", DELETE);
			valueMap = Collections.unmodifiableMap(map);
		}

		/**
		 * Retrieves the value of the enum
		 * @return The value for this enum
		 */
		@JsonValue
		public String getValue() {
			// Searches the entries for this constant's key. findAny is enough because each
			// constant has exactly one key.
			return valueMap.entrySet().stream().filter(entry -> this == entry.getValue()).map(Map.Entry::getKey).findAny()
					.get();
		}

		/**
		 * Creates a new enum instance based upon the value
		 * @param value The value from which the enum is derived
		 * @return The enum instance, or null for null or unknown text
		 */
		@JsonCreator
		public static Action forValue(@JsonProperty("value") String value) {
			if (null == value) {
				return null;
			}
			// The lookup is case-sensitive: "create" matches, but "CREATE" gives null, which the
			// @NotNull on action then reports.
			return valueMap.get(value);
		}
	}

	@NotNull
	private Action action;
	
	/**
	 * Validation cascades into the rule's own constraints.
	 */
	@NotNull @Valid
	private AuthorizationRule rule;
	
	public RuleAction() { }
	
	public RuleAction(Action action, AuthorizationRule rule) {
		this.action = action;
		this.rule = rule;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public AuthorizationRule getRule() {
		return rule;
	}

	public void setRule(AuthorizationRule rule) {
		this.rule = rule;
	}

	@Override
	public int hashCode() {
		// This gives the same value as Objects.hash(action, rule): start at 1, then 31 times the
		// running result plus each field's hash, with null counting as 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((action == null) ? 0 : action.hashCode());
		result = prime * result + ((rule == null) ? 0 : rule.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so a subclass never equals a plain RuleAction.
		if (getClass() != obj.getClass())
			return false;
		RuleAction rhs = (RuleAction) obj;
		return Objects.equals(action, rhs.action) &&
				Objects.equals(rule, rhs.rule);
	}

	@Override
	public String toString() {
		return "RuleAction [action=" + action + ", rule=" + rule + "]";
	}
}
