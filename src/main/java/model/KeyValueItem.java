package model;

/** One extra beauty parameter: its key and value. */
public class KeyValueItem {
    private final String key;
    private final Object value;

    public KeyValueItem(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
