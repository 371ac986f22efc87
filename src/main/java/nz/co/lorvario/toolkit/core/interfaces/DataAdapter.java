package nz.co.lorvario.toolkit.core.interfaces;

/**
 * A key-value store of settings.
 */
public interface DataAdapter {

    String get(String key, String defaultValue);

    boolean get(String key, boolean defaultValue);

    void set(String key, String value);
}
