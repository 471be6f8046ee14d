/*
 * Extends Cookie with raw attribute lookups by name and a check for whether a name is present.
 */
package cookie;

public interface ClientCookie extends Cookie {
    /**
     * Attribute lookup by name, separate from the typed getters in Cookie.
     */
    String getAttribute(String attribute);

    boolean containsAttribute(String attribute);
}
