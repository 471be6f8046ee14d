/*
 * Checks how ExperimentManager.replaceExperiments rewrites the analytics conditional user
 * properties when their number is capped. A dynamic proxy plays the AnalyticsConnector: it reports
 * a limit of three, reads and writes the stored list, and logs each cleared name in order, so the
 * test can assert both the clearing order and what remains.
 */
package analytics.experiment;

import static org.junit.Assert.assertEquals;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ExperimentManagerTest {
    /**
     * Seeded directly by the test, then read and written only through the proxy.
     */
    private final List<ConditionalUserProperty> stored = new ArrayList<>();
    private final List<String> cleared = new ArrayList<>();

    /** A connector that keeps its properties in a list and allows at most three. */
    private final AnalyticsConnector connector = (AnalyticsConnector) Proxy.newProxyInstance(
            AnalyticsConnector.class.getClassLoader(), new Class<?>[] {AnalyticsConnector.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getMaxUserProperties": return 3;
                    // Returns a copy, so the manager can clear entries while looping over what it
                    // read.
                    case "getConditionalUserProperties": return new ArrayList<>(stored);
                    case "setConditionalUserProperty":
                        stored.add((ConditionalUserProperty) args[0]);
                        return null;
                    case "clearConditionalUserProperty":
                        cleared.add((String) args[0]);
                        stored.removeIf(p -> p.name.equals(args[0]));
                        return null;
                    // Any other connector call fails the test with the method's name.
                    default: throw new UnsupportedOperationException(method.getName());
                }
            });

    private static Map<String, String> experiment(String id) {
        return Collections.singletonMap("experimentId", id);
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (ConditionalUserProperty p : stored) names.add(p.name);
        return names;
    }

    @Test
    public void newExperimentsEvictTheOldestPropertyAtTheLimit() throws Exception {
        for (String id : Arrays.asList("a", "b", "stale")) {
            ConditionalUserProperty p = new ConditionalUserProperty();
            p.name = id;
            stored.add(p);
        }
        // Trace: stale is absent from the new list and is cleared first, leaving a and b; c fills
        // the third slot; d finds the limit reached and evicts the oldest, a, leaving b, c and d.
        new ExperimentManager(null, () -> connector, "frc").replaceExperiments(
                Arrays.asList(experiment("a"), experiment("b"), experiment("c"), experiment("d")));

        assertEquals(Arrays.asList("stale", "a"), cleared);
        assertEquals(Arrays.asList("b", "c", "d"), storedNames());
        assertEquals("frc", stored.get(2).origin);
    }
}
