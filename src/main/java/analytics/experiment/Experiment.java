/*
 * Wraps one experiment's string map and turns it into an analytics ConditionalUserProperty. The
 * record carries the id, variant, trigger event and two millisecond durations, under the origin
 * the caller names.
 */
package analytics.experiment;

import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;

import java.util.Map;

/**
 * One experiment, read from its map (firebase-abt's AbtExperimentInfo, whose members are
 * package-private there).
 */
final class Experiment {
    private final Map<String, String> values;

    private Experiment(Map<String, String> values) {
        this.values = values;
    }

    static Experiment fromMap(Map<String, String> values) {
        return new Experiment(values);
    }

    /** The experiment id, under which its user property is stored. */
    String getName() {
        return values.get("experimentId");
    }

    /**
     * A key absent from the map leaves its string field null and its duration 0.
     */
    ConditionalUserProperty toRecord(String origin) {
        ConditionalUserProperty record = new ConditionalUserProperty();
        record.origin = origin;
        record.name = getName();
        record.value = values.get("variantId");
        record.triggerEventName = values.get("triggerEvent");
        record.triggerTimeout = toMillis(values.get("triggerTimeoutMillis"));
        record.timeToLive = toMillis(values.get("timeToLiveMillis"));
        return record;
    }

    /**
     * A missing value gives 0 and "5000" gives 5000; a non-numeric value throws
     * NumberFormatException out of toRecord.
     */
    private static long toMillis(String value) {
        return value != null ? Long.parseLong(value) : 0;
    }
}
