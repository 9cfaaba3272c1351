package com.ralnoro.authorization.representations.async;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.commons.rest.representations.Link;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * A set of rule actions to be processed asynchronously.
 * <p>Note: the {@link #status} and {@link #state} members of this class serve
 * slightly different purposes and should both be considered in any application logic employed.
 * See the descriptions in the respective classes for an explanation. 
 */
public class AsyncAction implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Base media type for this representation; the JSON and versioned variants below are built by
	 * appending "+json" and then ";version=N", giving for example
	 * "application/vnd.sas.authorization.rule.job+json;version=2".
	 */
	public static final String MEDIA_TYPE = "application/vnd.sas.authorization.rule.job";
	public static final String MEDIA_TYPE_JSON = MEDIA_TYPE+"+json";
	public static final String MEDIA_TYPE_JSON_V1 = MEDIA_TYPE_JSON+";version=1";
	public static final String MEDIA_TYPE_JSON_V2 = MEDIA_TYPE_JSON+";version=2";
	
	public static final String COMPATIBILITY_MEDIA_TYPE = "application/vnd.sas.authorization.rule.async";
	/**
	 * The compatibility JSON types reuse the job-based values rather than deriving from
	 * COMPATIBILITY_MEDIA_TYPE, so both names resolve to the same JSON strings.
	 */
	public static final String COMPATIBILITY_MEDIA_TYPE_JSON = MEDIA_TYPE_JSON;
	public static final String COMPATIBILITY_MEDIA_TYPE_JSON_V1 = MEDIA_TYPE_JSON_V1;
	public static final String COMPATIBILITY_MEDIA_TYPE_JSON_V2 = MEDIA_TYPE_JSON_V2;
	
	/**
	 * Newly built instances carry this value in version; it is read-only, as there is no setter.
	 */
	public static final int CURRENT_VERSION = 2;
	
	private String id;
	
	/**
	 * maxLength:: Maximum length of a user ID 
	 */
	@Size(max=100)
	private String createdBy;
	
	/**
	 * DEPRECATED: do not use.
	 * State is preferred over this status
	 */
	@Deprecated
	Status status = Status.NOT_STARTED;
	
	/**
	 * Version of this representation
	 */
	private int version = CURRENT_VERSION;
	
	/**
	 * Preferred over status
	 */
	private State state = State.PENDING;
	
	/**
	 * Validation requires a non-null actions list and cascades into each RuleAction; the
	 * no-argument constructor leaves it null until set.
	 */
	@NotNull @Valid
	private List<RuleAction> actions;
	
	private List<Link> links;
	
	public AsyncAction () { }
	
	/**
	 * @deprecated don't send sets
	 * @param actions
	 */
	@JsonIgnore
	@Deprecated
	public AsyncAction(Set<RuleAction> actions) {
		// The set is copied into a new list, so iteration order of the set decides list order; a
		// null set throws NullPointerException here.
		this(new ArrayList<RuleAction>(actions));
	}
	
	/**
	 * @param actions
	 */
	public AsyncAction(List<RuleAction> actions) {
		this(actions, null);
	}
	
	/**
	 * @deprecated don't send sets
	 * @param actions
	 * @param createdBy
	 */
	@JsonIgnore
	@Deprecated
	public AsyncAction(Set<RuleAction> actions, String createdBy) {
		// State defaults to PENDING while status keeps its field default NOT_STARTED, so the two
		// start out consistent.
		this(State.PENDING, new ArrayList<RuleAction>(actions), createdBy);
	}
	
	/**
	 * @param actions
	 * @param createdBy
	 */
	public AsyncAction(List<RuleAction> actions, String createdBy) {
		this(State.PENDING, actions, createdBy);
	}
	
	/**
	 * @deprecated don't send sets
	 * @param state
	 * @param actions
	 * @param createdBy
	 */
	@JsonIgnore
	@Deprecated
	public AsyncAction(State state, Set<RuleAction> actions, String createdBy) {
		// Passing a null id selects the id/state constructor, which also derives status from
		// state.
		this(null, state, new ArrayList<RuleAction>(actions), createdBy);
	}
	
	/**
	 * @param state
	 * @param actions
	 * @param createdBy
	 */
	public AsyncAction(State state, List<RuleAction> actions, String createdBy) {
		// With a null state, the derived status lookup below would throw NullPointerException.
		this(null, state, actions, createdBy);
	}
	
	/**
	 * @deprecated don't send sets
	 * @param status
	 * @param actions
	 * @param createdBy
	 */
	@JsonIgnore
	@Deprecated
	public AsyncAction(Status status, Set<RuleAction> actions, String createdBy) {
		// Passing a null id selects the id/status constructor, which also derives state from
		// status.
		this(null, status, new ArrayList<RuleAction>(actions), createdBy);
	}
	
	/**
	 * @param status
	 * @param actions
	 * @param createdBy
	 */
	@Deprecated
	public AsyncAction(Status status, List<RuleAction> actions, String createdBy) {
		this(null, status, actions, createdBy);
	}
	
	/**
	 * @deprecated don't send sets
	 * @param id
	 * @param state
	 * @param actions
	 * @param createdBy
	 */
	@JsonIgnore
	@Deprecated
	public AsyncAction(String id, State state, Set<RuleAction> actions, String createdBy) {
		this(id, null, state, new ArrayList<RuleAction>(actions), createdBy);
		// Implicitly convert asynchronous job state to asynchronous job status for backward compatibility
		status = Status.forValue(state.getValue());
	}
	
	/**
	 * @param id
	 * @param state
	 * @param actions
	 * @param createdBy
	 */
	public AsyncAction(String id, State state, List<RuleAction> actions, String createdBy) {
		this(id, null, state, actions, createdBy);
		// Implicitly convert asynchronous job state to asynchronous job status for backward compatibility
		status = Status.forValue(state.getValue());
	}
	
	/**
	 * @deprecated don't send sets
	 * @param id
	 * @param status
	 * @param actions
	 * @param createdBy
	 */
	@JsonIgnore
	@Deprecated
	public AsyncAction(String id, Status status, Set<RuleAction> actions, String createdBy) {
		this(id, status, null, new ArrayList<RuleAction>(actions), createdBy);
		// Implicitly convert asynchronous job status to asynchronous job state for forward compatibility
		state = State.forValue(status.getValue());
	}
	
	/**
	 * @param id
	 * @param status
	 * @param actions
	 * @param createdBy
	 */
	@Deprecated
	public AsyncAction(String id, Status status, List<RuleAction> actions, String createdBy) {
		this(id, status, null, actions, createdBy);
		// Implicitly convert asynchronous job status to asynchronous job state for forward compatibility
		state = State.forValue(status.getValue());
	}
	
	/**
	 * @deprecated don't send sets
	 * @param id
	 * @param status
	 * @param state
	 * @param actions
	 * @param createdBy
	 */
	@JsonIgnore
	@Deprecated
	public AsyncAction(String id, Status status, State state, Set<RuleAction> actions, String createdBy) {
		// This base constructor sets status and state independently with no conversion, so callers
		// may pass values that disagree.
		this.id = id;
		this.status = status;
		this.state = state;
		this.actions =  new ArrayList<RuleAction>(actions);
		this.createdBy = createdBy;
	}
	
	/**
	 * @param id
	 * @param status
	 * @param state
	 * @param actions
	 * @param createdBy
	 */
	public AsyncAction(String id, Status status, State state, List<RuleAction> actions, String createdBy) {
		this.id = id;
		this.status = status;
		this.state = state;
		// The list is stored as given, not copied, so later changes by the caller are visible
		// here.
		this.actions =  actions;
		this.createdBy = createdBy;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Note: this status object has been marked as deprecated,
	 * and the statuses defined in it have been solely maintained 
	 * for data backward compatibility
	 * @return the status of the job 
	 */
	@Deprecated
	public Status getStatus() {
		return status;
	}

	/**
	 * Note: this status object has been marked as deprecated,
	 * and the statuses defined in it have been solely maintained 
	 * for data backward compatibility
	 * @param status the status of the job
	 */
	@Deprecated
	public void setStatus(Status status) {
		this.status = status;
	}
	
	/**
	 * @deprecated don't use sets
	 * For backward compatibility with previous versions of the API, where
	 * actions was declared as a Set, which does not express ordering. Unless you have a
	 * special use case, avoid using this method in favor of {@link #getActionsAsList()}
	 * @return actions
	 */
	@Deprecated @JsonIgnore
	public Set<RuleAction> getActions() {
		// Returns a new set each call; duplicate actions collapse and ordering is lost, and
		// changes to the returned set do not affect this object.
		return new HashSet<>(actions);
	}
	
	/**
	 * Use this method for retrieving the value of actions rather than
	 * {@link #getActions()} as it returns a set which cannot maintain a specific order
	 * @return actions as a list
	 */
	@JsonProperty("actions")
	public List<RuleAction> getActionsAsList() {
		// Returns the stored list itself, so callers mutating it change this object's actions.
		return actions;
	}

	/**
	 * For backward compatibility with previous versions of the API, where
	 * actions was declared as a Set, which does not express ordering. Unless you have a
	 * special use case, avoid using this method in favor of {@link #setActions(List)}
	 * @param actions the Set of actions to set
	 */
	@JsonIgnore
	public void setActions(Set<RuleAction> actions) {
		// The Set is converted to a list; its ordering is not preserved.
		this.actions = new ArrayList<>(actions);
	}

	/**
	 * Can only be used for setting the list of actions. 
	 * @param actions the List of actions to set
	 */
	@JsonProperty("actions")
	public void setActions(List<RuleAction> actions) {
		// Stores the caller's list as is; JSON deserialization of "actions" goes through this
		// overload.
		this.actions = actions;
	}


	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public int getVersion() {
		return version;
	}

	/**
	 * Preferred status object. See {@link AsyncAction} for a description
	 * @return the Asynchronous Job state
	 */
	public State getState() {
		return state;
	}

	/**
	 * Preferred status settable object. See {@link AsyncAction} for a description
	 * @param state the Asynchronous Job state to set
	 */
	public void setState(State state) {
		this.state = state;
	}
	
	public List<Link> getLinks() {
		return links;
	}

	public void setLinks(List<Link> links) {
		this.links = links;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Every field, including the deprecated status and the links, takes part, matching equals
		// so equal objects hash alike.
		result = prime * result + ((actions == null) ? 0 : actions.hashCode());
		result = prime * result + ((createdBy == null) ? 0 : createdBy.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime * result + ((state == null) ? 0 : state.hashCode());
		result = prime * result + version;
		result = prime * result + ((links == null) ? 0 : links.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AsyncAction rhs = (AsyncAction) obj;
		// Objects.equals tolerates null fields; actions compare as ordered lists, so the same
		// actions in a different order are not equal.
		return Objects.equals(actions, rhs.actions) &&
				Objects.equals(createdBy, rhs.createdBy) &&
				Objects.equals(id, rhs.id) &&
				Objects.equals(status, rhs.status) &&
				Objects.equals(state, rhs.state) &&
				Objects.equals(links, rhs.links) &&
				version == rhs.version; 
	}

	@Override
	public String toString() {
		return "AsyncAction [actions=" + actions + ", version=" + version + ", id=" + id + ", status(DEPRECATED)="
				+ status + ", state=" + state + ", createdBy=" + createdBy + ", links=" + links + "]";
	}
	
}
