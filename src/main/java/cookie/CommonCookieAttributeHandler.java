/*
 * Extends CookieAttributeHandler so that each handler can report the name of the attribute it
 * handles.
 */
package cookie;

public interface CommonCookieAttributeHandler extends CookieAttributeHandler {
    /**
     * Adds the name of the handled attribute on top of the attribute handler contract.
     */
    String getAttributeName();
}
