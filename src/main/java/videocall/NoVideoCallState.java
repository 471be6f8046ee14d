/*
 * Single shared VideoCallState built with a null argument; the private constructor prevents other
 * instances.
 */
package videocall;

public final class NoVideoCallState extends VideoCallState {

    public static final NoVideoCallState INSTANCE = new NoVideoCallState();

    private NoVideoCallState() {
        super(null);
    }
}
