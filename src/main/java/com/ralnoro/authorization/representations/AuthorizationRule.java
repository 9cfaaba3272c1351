/*
 * Holds one authorization rule as a mutable bean that Jackson maps to and from JSON, with
 * bean-validation limits on its string fields. The constructors form a chain: each fills one more
 * default (no description, enabled, matchParams off, no expiration) and forwards to the next,
 * until the widest one assigns the fields. version starts at CURRENT_VERSION, and id, version and
 * the deprecated timestamps have no setter here. equals and hashCode cover the rule's content, id,
 * version, timestamps and links, so a maintainer adding a field must add it to both.
 */
package com.ralnoro.authorization.representations;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ralnoro.commons.rest.representations.Link;
import com.ralnoro.commons.rest.representations.foundation.TrackedResource;
import com.ralnoro.commons.rest.representations.util.DateDeserializer;
import com.ralnoro.commons.rest.representations.util.DateSerializer;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * A class representing an authorization rule, and the representation of an
 * authorization rule on the wire in REST exchanges. It specifies the principal
 * the rule applies to and the URI to which the rule applies.
 *
 */
public class AuthorizationRule extends TrackedResource {
    private static final long serialVersionUID = 1L;

    /**
     * The constants below build on this base: MEDIA_TYPE_JSON appends "+json", and each versioned
     * constant adds ";version=N", so MEDIA_TYPE_JSON_V8 ends in "+json;version=8".
     */
    public static final String MEDIA_TYPE = "application/vnd.sas.authorization.rule";

    public static final String MEDIA_TYPE_JSON = MEDIA_TYPE + "+json";

    public static final String MEDIA_TYPE_JSON_V1 = MEDIA_TYPE_JSON + ";version=1";

    public static final String MEDIA_TYPE_JSON_V2 = MEDIA_TYPE_JSON + ";version=2";
    
    public static final String MEDIA_TYPE_JSON_V3 = MEDIA_TYPE_JSON + ";version=3";
    
    public static final String MEDIA_TYPE_JSON_V4 = MEDIA_TYPE_JSON + ";version=4";
    
    public static final String MEDIA_TYPE_JSON_V5 = MEDIA_TYPE_JSON + ";version=5";
    
    public static final String MEDIA_TYPE_JSON_V6 = MEDIA_TYPE_JSON + ";version=6";
    
    public static final String MEDIA_TYPE_JSON_V7 = MEDIA_TYPE_JSON + ";version=7";
    
    public static final String MEDIA_TYPE_JSON_V8 = MEDIA_TYPE_JSON + ";version=8";

    /**
     * Matches the highest versioned media type above and is the starting value of the version
     * field on every new instance.
     */
    public static final int CURRENT_VERSION = 8;

    /**
     * Required by validation; one of GRANT, PROHIBIT or the deprecated DENY.
     */
    @NotNull
    protected AuthorizationRuleType type;

    /**
     * Required by validation; being a Set, a permission listed twice is held once.
     */
    @NotNull
    protected Set<Permission> permissions;

    @Size(max = 100)
    protected String principal;

    /**
     * Required even when principal is null.
     */
    @NotNull
    protected PrincipalType principalType;

    /**
     * Both URI fields allow up to 500 characters and may be null.
     */
    @Size(max = 500)
    protected String containerUri;

    @Size(max = 500)
    protected String objectUri;

    @Size(max = 100)
    protected String mediaType;

    /**
     * The largest limit on any field here, at 5120 characters.
     */
    @Size(max = 5120)
    protected String condition;

    @Size(max = 500)
    protected String filter;

    @Size(max = 1000)
    protected String reason;

    @Size(max = 1000)
    protected String description;

    /**
     * Defaults to true; toString marks a rule whose flag is false as "(disabled)".
     */
    protected boolean isEnabled = true;

    protected boolean matchParams = false;

    /**
     * Has no setter here, so a rule built in code keeps CURRENT_VERSION; it takes part in equals,
     * hashCode and toString.
     */
    protected long version = CURRENT_VERSION;

    /**
     * No setter here; a rule built through a constructor has a null id.
     */
    protected String id;

    /**
     * Null means no expiration; the getter's NON_NULL setting leaves the key out of JSON in that
     * case.
     */
    protected Date expirationTimeStamp;

    /**
     * Still compared in equals and hashed in hashCode despite being deprecated.
     */
    @Deprecated
    protected Date modifiedTimestamp;

    @Deprecated
    protected Date createdTimestamp;

    protected List<Link> links;

    /**
     * Leaves every field at its initializer: object fields null, enabled true, matchParams false,
     * version CURRENT_VERSION; Jackson needs a no-argument constructor to build instances while
     * reading JSON.
     */
    public AuthorizationRule() {
        super();
    }

    public AuthorizationRule(
            AuthorizationRuleType type,
            Set<Permission> permissions,
            String principal,
            PrincipalType principalType,
            String containerUri,
            String objectUri,
            String mediaType,
            String condition,
            String filter,
            String reason) {
        // Passes a null description and enabled true.
        this(type, permissions, principal, principalType,
                containerUri, objectUri, mediaType, condition, filter, reason, null, true);
    }

    public AuthorizationRule(
            AuthorizationRuleType type,
            Set<Permission> permissions,
            String principal,
            PrincipalType principalType,
            String containerUri,
            String objectUri,
            String mediaType,
            String condition,
            String filter,
            String reason,
            String description) {
        // Passes enabled true.
        this(type, permissions, principal, principalType,
                containerUri, objectUri, mediaType, condition, filter, reason, description, true);
    }

    public AuthorizationRule(
            AuthorizationRuleType type,
            Set<Permission> permissions,
            String principal,
            PrincipalType principalType,
            String containerUri,
            String objectUri,
            String mediaType,
            String condition,
            String filter,
            String reason,
            String description,
            boolean enabled) {
        // Passes matchParams false.
        this(type, permissions, principal, principalType,
                containerUri, objectUri, mediaType, condition, filter, reason, description, enabled, false);
    }

    public AuthorizationRule(
            AuthorizationRuleType type,
            Set<Permission> permissions,
            String principal,
            PrincipalType principalType,
            String containerUri,
            String objectUri,
            String mediaType,
            String condition,
            String filter,
            String reason,
            String description,
            boolean enabled,
            boolean matchParams) {
        // Passes a null expiration timestamp.
        this(type, permissions, principal, principalType,
                containerUri, objectUri, mediaType, condition, filter, reason, description, enabled, matchParams, null);
    }

    public AuthorizationRule(
            AuthorizationRuleType type,
            Set<Permission> permissions,
            String principal,
            PrincipalType principalType,
            String containerUri,
            String objectUri,
            String mediaType,
            String condition,
            String filter,
            String reason,
            String description,
            boolean enabled,
            boolean matchParams,
            Date expirationTimeStamp) {
        // The only constructor that assigns fields; it stores the given references as they are, so
        // the caller's permissions set and this rule share one object. id stays null and version
        // stays CURRENT_VERSION.
        super();
        this.type = type;
        this.permissions = permissions;
        this.principal = principal;
        this.principalType = principalType;
        this.containerUri = containerUri;
        this.objectUri = objectUri;
        this.mediaType = mediaType;
        this.condition = condition;
        this.filter = filter;
        this.reason = reason;
        this.description = description;
        this.isEnabled = enabled;
        this.matchParams = matchParams;
        this.expirationTimeStamp = expirationTimeStamp;
    }

    public AuthorizationRuleType getType() {
        return type;
    }

    public void setType(AuthorizationRuleType type) {
        this.type = type;
    }

    public Set<Permission> getPermissions() {
        return permissions;
    }

    public void setPermissions(Set<Permission> permissions) {
        this.permissions = permissions;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public PrincipalType getPrincipalType() {
        return principalType;
    }

    public void setPrincipalType(PrincipalType principalType) {
        this.principalType = principalType;
    }

    public String getContainerUri() {
        return containerUri;
    }

    public void setContainerUri(String containerUri) {
        this.containerUri = containerUri;
    }

    public String getObjectUri() {
        return objectUri;
    }

    public void setObjectUri(String objectUri) {
        this.objectUri = objectUri;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * DateSerializer and DateDeserializer set the JSON date form; NON_NULL drops the key when no
     * expiration is set.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonSerialize(using = DateSerializer.class)
    @JsonDeserialize(using = DateDeserializer.class)
    public Date getExpirationTimeStamp() {
        return this.expirationTimeStamp;
    }

    public void setExpirationTimeStamp(Date expirationTimeStamp) {
        this.expirationTimeStamp = expirationTimeStamp;
    }

    public long getVersion() {
        return this.version;
    }

    public String getId() {
        return id;
    }

    /**
     * Both deprecated getters use the same date serializer and deserializer as the expiration
     * timestamp.
     */
    @JsonSerialize(using = DateSerializer.class)
    @JsonDeserialize(using = DateDeserializer.class)
    @Deprecated
    public Date getModifiedTimestamp() {
        return modifiedTimestamp;
    }

    @JsonSerialize(using = DateSerializer.class)
    @JsonDeserialize(using = DateDeserializer.class)
    @Deprecated
    public Date getCreatedTimestamp() {
        return createdTimestamp;
    }

    /**
     * By the JavaBean boolean convention this getter and setEnabled expose the property as
     * "enabled", not "isEnabled".
     */
    public boolean isEnabled() {
        return this.isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isMatchParams() {
        return matchParams;
    }

    public void setMatchParams(boolean matchParams) {
        this.matchParams = matchParams;
    }

    public List<Link> getLinks() {
        return this.links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 31 and adds that field's hash; a null
        // field adds 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((condition == null) ? 0 : condition.hashCode());
        result = prime * result
                + ((containerUri == null) ? 0 : containerUri.hashCode());
        // Creator and modifier come from the inherited getters; a field that affects equality must
        // be hashed here so equal rules get equal hash codes.
        result = prime * result
                + ((getCreatedBy() == null) ? 0 : getCreatedBy().hashCode());
        result = prime * result
                + ((createdTimestamp == null) ? 0 : createdTimestamp.hashCode());
        result = prime * result + ((filter == null) ? 0 : filter.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result
                + ((mediaType == null) ? 0 : mediaType.hashCode());
        result = prime * result
                + ((getModifiedBy() == null) ? 0 : getModifiedBy().hashCode());
        result = prime * result
                + ((modifiedTimestamp == null) ? 0 : modifiedTimestamp.hashCode());
        result = prime * result + ((objectUri == null) ? 0 : objectUri.hashCode());
        result = prime * result
                + ((permissions == null) ? 0 : permissions.hashCode());
        result = prime * result
                + ((principal == null) ? 0 : principal.hashCode());
        result = prime * result
                + ((principalType == null) ? 0 : principalType.hashCode());
        result = prime * result + ((reason == null) ? 0 : reason.hashCode());
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + Objects.hashCode(expirationTimeStamp);
        // Objects.hash wraps the boolean in an array, adding 31 + 1231 = 1262 for true and 31 +
        // 1237 = 1268 for false.
        result = prime * result + Objects.hash(this.isEnabled);
        result = prime * result + Objects.hash(this.matchParams);
        // Folds the 64-bit version into an int by XOR of its high and low halves; for version 8
        // the high half is 0, giving 8.
        result = prime * result +  (int) (this.version ^ (this.version >>> 32));
        result = prime * result + Objects.hashCode(links);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact runtime classes, so a subclass instance never equals a plain
        // AuthorizationRule even with identical fields.
        if (getClass() != obj.getClass())
            return false;
        AuthorizationRule rhs = (AuthorizationRule) obj;
        // super.equals compares the inherited tracked state first, then every field of this class;
        // nulls compare equal to nulls through Objects.equals.
        return (super.equals(obj) &&
        Objects.equals(condition, rhs.condition) &&
        Objects.equals(containerUri, rhs.containerUri) &&
        Objects.equals(createdTimestamp, rhs.createdTimestamp) &&
        Objects.equals(filter, rhs.filter) &&
        Objects.equals(id, rhs.id) &&
        Objects.equals(mediaType, rhs.mediaType) &&
        Objects.equals(modifiedTimestamp, rhs.modifiedTimestamp) &&
        Objects.equals(objectUri, rhs.objectUri) &&
        Objects.equals(permissions, rhs.permissions) &&
        Objects.equals(principal, rhs.principal) &&
        Objects.equals(principalType, rhs.principalType) &&
        Objects.equals(reason, rhs.reason) &&
        Objects.equals(description, rhs.description) &&
        Objects.equals(expirationTimeStamp, rhs.expirationTimeStamp) &&
        Objects.equals(links, rhs.links) &&
        isEnabled == rhs.isEnabled &&
        matchParams == rhs.matchParams &&
        Objects.equals(type, rhs.type) &&
        version == rhs.version);
    }

    @Override
    public String toString() {
        // Prints both the deprecated timestamp fields and the inherited timestamp getters side by
        // side, so each form appears under its own label.
        return "AuthorizationRule "
                + (!isEnabled ? "(disabled)" : "")
                + "[type=" + type
                + ", permissions=" + permissions
                + ", principal=" + principal
                + ", principalType=" + principalType
                + ", containerUri=" + containerUri
                + ", objectUri=" + objectUri
                + ", mediaType=" + mediaType
                + ", condition=" + condition
                + ", filter=" + filter
                + ", reason=" + reason
                + ", description=" + description
                + ", version=" + version
                + ", id=" + id
                + ", expirationTimeStamp=" + getExpirationTimeStamp()
                + ", modifiedTimestamp=" + modifiedTimestamp
                + ", modifiedTimeStamp=" + getModifiedTimeStamp()
                + ", createdTimestamp=" + createdTimestamp
                + ", creationTimeStamp=" + getCreationTimeStamp()
                + ", createdBy=" + getCreatedBy()
                + ", modifiedBy=" + getModifiedBy()
                + ", links=" + links
                + ", matchParams=" + matchParams
                + "]";
    }
}
