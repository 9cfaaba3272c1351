/*
 * Deprecated wrapper around a map from each Link to whether it is authorized. Because JSON object
 * keys must be strings, custom key serializers and deserializers turn links into keys and back.
 * The no-argument constructor starts with an empty HashMap, while the other constructor and the
 * setter keep the caller's map, so with a null map addAuthorizedLinks and toString throw
 * NullPointerException.
 */
package com.ralnoro.authorization.representations;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ralnoro.authorization.representations.json.LinkKeyDeserializer;
import com.ralnoro.authorization.representations.json.LinkSerializer;
import com.ralnoro.commons.rest.representations.Link;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class AuthorizedLinks {
    public static final String MEDIA_TYPE = "application/vnd.sas.authorization.links";
    public static final String MEDIA_TYPE_JSON = MEDIA_TYPE + "+json";
    public static final String MEDIA_TYPE_V1 = MEDIA_TYPE_JSON + ";version=1";

    /**
     * Each link mapped to whether it is authorized.
     */
    @JsonSerialize(keyUsing = LinkSerializer.class)
    @JsonDeserialize(keyUsing = LinkKeyDeserializer.class)
    private Map<Link, Boolean> authorizedLinks;

    public AuthorizedLinks() {
        this.authorizedLinks = new HashMap<>();
    }

    public AuthorizedLinks(Map<Link, Boolean> authorizedLinks) {
        this.authorizedLinks = authorizedLinks;
    }

    public Map<Link,Boolean> getAuthorizedLinks() {
        return authorizedLinks;
    }

    public void addAuthorizedLinks(Map<Link,Boolean> links) {
        // Merges into the held map; an entry for a link already present replaces its flag.
        this.authorizedLinks.putAll(links);
    }

    public void setAuthorizedLinks(Map<Link, Boolean> authorizedLinks) {
        this.authorizedLinks = authorizedLinks;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AuthorizedLinks:[");
        // Appends each entry as {link, flag} followed by a comma, in map iteration order, so one
        // entry gives "AuthorizedLinks:[{L, true},]".
        authorizedLinks.forEach((link, isAuthorized) -> {sb.append("{" + link + ", " + isAuthorized + "},");});
        sb.append("]");
        return sb.toString();
    }
}
