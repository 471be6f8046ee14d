package cookie;

public interface VersionedCookie extends CookieAttributeHandler {
    /**
     * Adds a comment URL on top of the attribute handler contract.
     */
    String getCommentUrl();
}
