/*
 * A name and a PrincipalType are held together as a serializable value. Equality, hashing and the
 * text form all use exactly those two fields, so two Principals built from equal parts are
 * interchangeable as map keys.
 */
package com.ralnoro.authorization.representations;

import java.io.Serializable;
import java.util.Objects;

/**
 * The principal an explanation is for: a name and the type of principal it names.
 */
public class Principal implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized Principals readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;

    private PrincipalType type;

    public Principal() { }

    public Principal(String name, PrincipalType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PrincipalType getType() {
        return type;
    }

    public void setType(PrincipalType type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null, so a Principal with no name or type still hashes,
        // consistently with equals.
        return Objects.hash(name, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes, not instanceof, means a subclass instance is never equal to a plain
        // Principal, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        Principal rhs = (Principal) obj;
        return Objects.equals(name, rhs.name) && Objects.equals(type, rhs.type);
    }

    @Override
    public String toString() {
        return "Principal [name=" + name + ", type=" + type + "]";
    }
}
