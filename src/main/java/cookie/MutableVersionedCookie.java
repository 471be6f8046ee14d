/*
 * Adds setters for the discard flag, comment URL and ports to the mutable cookie.
 */
package cookie;

public interface MutableVersionedCookie extends MutableCookie {
    void setDiscard(boolean discard);

    void setCommentUrl(String commentUrl);

    void setPorts(int[] ports);
}
