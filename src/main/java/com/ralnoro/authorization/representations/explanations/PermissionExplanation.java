/*
 * One Result is wrapped as the decision for a single permission. Equality, hashing and the text
 * form all derive from that one field, and the no-argument constructor with the setter lets it be
 * filled after construction.
 */
package com.ralnoro.authorization.representations.explanations;

import java.io.Serializable;
import java.util.Objects;

/**
 * What was decided for one permission of an {@link Explanation}.
 */
public class PermissionExplanation implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The field has no access modifier, so code in the explanations package can read or set it
	 * directly without going through the setter.
	 */
	Result result;
	
	public PermissionExplanation() { }
	
	public PermissionExplanation(Result result) {
		this.result = result;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	@Override
	public int hashCode() {
		return Objects.hash(result);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PermissionExplanation other = (PermissionExplanation) obj;
		// Two explanations with null results are equal, because Objects.equals treats two nulls as
		// equal.
		return Objects.equals(result, other.result);
	}

	@Override
	public String toString() {
		return "PermissionExplanation [result=" + result + "]";
	}
}
