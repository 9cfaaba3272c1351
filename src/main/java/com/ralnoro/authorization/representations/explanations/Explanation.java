/*
 * Holds, for one principal, an explanation for each permission, shaped for JSON through Jackson.
 * When serialized, the permission map is flattened so each permission appears as its own property
 * beside principal. When deserialized, unmatched properties go through addPermission, which turns
 * the property name into a Permission key. equals and hashCode both compare principal and the
 * permission map.
 */
package com.ralnoro.authorization.representations.explanations;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.ralnoro.authorization.representations.Permission;
import com.ralnoro.authorization.representations.Principal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Explanation implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	Principal principal;
	/**
	 * The map is sized by the number of Permission constants, because every key is one of those
	 * constants.
	 */
	Map<Permission, PermissionExplanation> permissions = new HashMap<>(Permission.values().length);
	
	public Explanation() { }
	
	public Explanation(Principal principal, Map<Permission, PermissionExplanation> permissions) {
		this.principal = principal;
		this.permissions = permissions;
	}

	public Principal getPrincipal() {
		return principal;
	}

	public void setPrincipal(Principal principal) {
		this.principal = principal;
	}

	@JsonAnyGetter
	public Map<Permission, PermissionExplanation> getPermissions() {
		return permissions;
	}

	public void setPermissions(Map<Permission, PermissionExplanation> permissions) {
		this.permissions = permissions;
	}
	
	@JsonAnySetter
	public void addPermission(String permission, PermissionExplanation permissionExplanation) {
		this.permissions.put(Permission.forValue(permission), permissionExplanation);
	}

	@Override
	public int hashCode() {
		return Objects.hash(permissions, principal);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Explanation other = (Explanation) obj;
		return Objects.equals(permissions, other.permissions) && Objects.equals(principal, other.principal);
	}

	@Override
	public String toString() {
		return "Explanation [principal=" + principal + ", permissions=" + permissions + "]";
	}
}
