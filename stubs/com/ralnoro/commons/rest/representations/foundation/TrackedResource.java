/*
 * Stand-in for the maker's shared REST library (com.ralnoro.commons.rest.representations),
 * which cannot be had here: only the members that this project calls.
 */
package com.ralnoro.commons.rest.representations.foundation;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ralnoro.commons.rest.representations.util.DateDeserializer;
import com.ralnoro.commons.rest.representations.util.DateSerializer;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A resource that records who created and last modified it, and when. Jackson fills the fields
 * from JSON through their getters' properties.
 */
public class TrackedResource implements Serializable {

    private static final long serialVersionUID = 1L;

    private String createdBy;
    private String modifiedBy;
    private Date creationTimeStamp;
    private Date modifiedTimeStamp;

    public String getCreatedBy() {
        return createdBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    @JsonSerialize(using = DateSerializer.class)
    @JsonDeserialize(using = DateDeserializer.class)
    public Date getCreationTimeStamp() {
        return creationTimeStamp;
    }

    @JsonSerialize(using = DateSerializer.class)
    @JsonDeserialize(using = DateDeserializer.class)
    public Date getModifiedTimeStamp() {
        return modifiedTimeStamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(createdBy, modifiedBy, creationTimeStamp, modifiedTimeStamp);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TrackedResource rhs = (TrackedResource) obj;
        return Objects.equals(createdBy, rhs.createdBy) && Objects.equals(modifiedBy, rhs.modifiedBy)
                && Objects.equals(creationTimeStamp, rhs.creationTimeStamp)
                && Objects.equals(modifiedTimeStamp, rhs.modifiedTimeStamp);
    }
}
