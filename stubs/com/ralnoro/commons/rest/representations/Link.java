/*
 * Stand-in for the maker's shared REST library (com.ralnoro.commons.rest.representations),
 * which cannot be had here: only the members that this project calls.
 */
package com.ralnoro.commons.rest.representations;

import java.io.Serializable;
import java.util.Objects;

/**
 * A REST link: the HTTP method, the relation name, the target URI and its media type.
 */
public class Link implements Serializable {

    private static final long serialVersionUID = 1L;

    private String method;
    private String rel;
    private String href;
    private String type;

    public Link() { }

    public Link(String method, String rel, String href, String type) {
        this.method = method;
        this.rel = rel;
        this.href = href;
        this.type = type;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getRel() {
        return rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(method, rel, href, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Link rhs = (Link) obj;
        return Objects.equals(method, rhs.method) && Objects.equals(rel, rhs.rel)
                && Objects.equals(href, rhs.href) && Objects.equals(type, rhs.type);
    }

    @Override
    public String toString() {
        return "Link [method=" + method + ", rel=" + rel + ", href=" + href + ", type=" + type + "]";
    }
}
