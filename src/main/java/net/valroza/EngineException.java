/*
 * Checked exception carrying a message, a cause or both; every constructor leaves the description
 * and object fields null.
 */
package net.valroza;

 public class EngineException extends Exception {

    public String description;
    public Object object;

    public EngineException(String desc) {
        super(desc);
    }

    public EngineException(String desc, Throwable throwable) {
        super(desc, throwable);
    }

    public EngineException(Throwable throwable) {
        super(throwable);
    }
}
