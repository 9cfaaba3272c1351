/*
 * Wraps a map from string keys to lists of Explanation objects, together with a fixed
 * representation version and the media type strings that name this representation.
 */
package com.ralnoro.authorization.representations.explanations;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Explanations implements Serializable {
    private static final long serialVersionUID = 1L;
	public static final int LATEST_VERSION = 1;
	public static final String MEDIA_TYPE_BASE_VALUE = "application/vnd.sas.authorization.explanations";
	public static final String MEDIA_TYPE_VALUE = MEDIA_TYPE_BASE_VALUE + "+json";
	/**
	 * The version parameter follows the +json suffix, giving
	 * application/vnd.sas.authorization.explanations+json;version=1.
	 */
	public static final String MEDIA_TYPE_V1_VALUE = MEDIA_TYPE_VALUE + ";version=1";
	public static final String MEDIA_TYPE_BASE_V1_VALUE = MEDIA_TYPE_BASE_VALUE + ";version=1";

	/**
	 * This field is final and set here, and there is no setter, so every instance reports
	 * LATEST_VERSION.
	 */
	final int version = LATEST_VERSION;
	Map<String, List<Explanation>> explanations = new HashMap<>();
	
	public Explanations() { }
	
	public Explanations(Map<String, List<Explanation>> explanations) {
		this();
		this.explanations = explanations;
	}

	public Map<String, List<Explanation>> getExplanations() {
		return explanations;
	}

	public void setExplanations(Map<String, List<Explanation>> explanations) {
		this.explanations = explanations;
	}

	public int getVersion() {
		return version;
	}
}
