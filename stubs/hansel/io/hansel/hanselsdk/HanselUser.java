// Stand-in for the Hansel SDK (io.hansel), which no registry serves: the user's id and attributes,
// kept in memory and sent nowhere.
package io.hansel.hanselsdk;

import java.util.HashMap;
import java.util.Map;

public class HanselUser {
    private String userId;
    private final Map<String, Object> attributes = new HashMap<>();

    HanselUser() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void putAttribute(String key, double value) {
        attributes.put(key, value);
    }

    public void putAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void clear() {
        userId = null;
        attributes.clear();
    }
}
