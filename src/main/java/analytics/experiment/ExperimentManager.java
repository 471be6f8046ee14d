/*
 * Syncs the experiment list for one origin into the analytics connector's conditional user
 * properties. replaceExperiments turns each map into an Experiment and compares names with the
 * properties currently stored. Stored names missing from the input are cleared, input names not
 * yet stored are inserted, and names present in both are left alone. Inserts stay within the
 * connector's per-origin limit by clearing the oldest queued properties first. An empty input
 * clears every stored property for the origin, and both public operations first check that a
 * connector is present.
 */
package analytics.experiment;

import android.content.Context;

import com.google.firebase.abt.AbtException;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;
import com.google.firebase.inject.Provider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Keeps the experiments of an origin in sync with the conditional user properties of the analytics SDK. */
public class ExperimentManager {
    /**
     * Passed as the second argument to getConditionalUserProperties whenever the origin's
     * properties are listed.
     */
    private static final String EMPTY = "";

    /**
     * Scopes the listing, the property limit and the records built by Experiment.toRecord;
     * clearing by name does not pass it.
     */
    private final String origin;

    /**
     * get() is called on every use rather than once, so checkAvailable tests whatever the provider
     * returns at that moment.
     */
    private final Provider<AnalyticsConnector> analyticsProvider;
    /**
     * Null until getMaxUserProperties first runs, then holds the connector's limit for this origin
     * for the rest of this instance's life.
     */
    private Integer maxUserProperties;


    /**
     * Creates a new {@code ExperimentManager} instance.
     * @param context Not used.
     * @param analyticsProvider The provider of the analytics connector.
     * @param origin The origin under which the user properties are stored.
     */
    public ExperimentManager(
            Context context, Provider<AnalyticsConnector> analyticsProvider, String origin) {
        this.analyticsProvider = analyticsProvider;
        this.origin = origin;
        this.maxUserProperties = null;
    }

    private void insertRecord(ConditionalUserProperty record) {
        analyticsProvider.get().setConditionalUserProperty(record);
    }

    /**
     * Seeds a queue with the stored properties, then for each experiment clears from the head
     * until there is room and adds the new record at the tail. Example: limit 3, stored [a, b, c],
     * new [d, e]: d clears a, giving [b, c, d]; e clears b, giving [c, d, e].
     */
    private void setExperiments(List<Experiment> experiments) {
        Deque<ConditionalUserProperty> queue = new ArrayDeque<>(getUserProperties());

        int max = getMaxUserProperties();
        for (Experiment experiment : experiments) {
            // remove some user property to avoid exceeding the limit
            while (queue.size() >= max) {
                // Head entries are the pre-existing properties in the connector's order, so they
                // are cleared before anything this call inserted.
                clearUserProperty(queue.pollFirst().name);
            }

            ConditionalUserProperty record = experiment.toRecord(origin);
            insertRecord(record);
            // New records go to the tail, so within one call earlier inserts are cleared before
            // later ones.
            queue.offer(record);
        }
    }

    /**
     * Builds one Experiment per map, keeping the input order.
     */
    private static List<Experiment> toExperimentRecords(List<Map<String, String>> experiments) {
        List<Experiment> experimentRecordList = new ArrayList<>();
        for (Map<String, String> experiment : experiments) {
            experimentRecordList.add(Experiment.fromMap(experiment));
        }
        return experimentRecordList;
    }

    /**
     * Reads the connector on every call rather than caching. syncExperiments and setExperiments
     * each read it, and setExperiments does so after stale records were cleared.
     */
    private List<ConditionalUserProperty> getUserProperties() {
        return analyticsProvider.get().getConditionalUserProperties(origin, EMPTY);
    }

    /**
     * Keeps input experiments whose name is not already stored. A stored name is never
     * re-inserted, even if the incoming experiment differs in other fields.
     */
    private ArrayList<Experiment> filterNewExperiments(
            List<Experiment> experiments, Set<String> names) {
        ArrayList<Experiment> experimentRecords = new ArrayList<>();
        for (Experiment experiment : experiments) {
            if (!names.contains(experiment.getName())) {
                experimentRecords.add(experiment);
            }
        }
        return experimentRecords;
    }

    /**
     * Keeps stored records whose name is absent from the input; these are the ones syncExperiments
     * clears.
     */
    private ArrayList<ConditionalUserProperty> filterStaleRecords(
            List<ConditionalUserProperty> experimentRecords, Set<String> names) {
        ArrayList<ConditionalUserProperty> records = new ArrayList<>();
        for (ConditionalUserProperty experimentRecord : experimentRecords) {
            if (!names.contains(experimentRecord.name)) {
                records.add(experimentRecord);
            }
        }
        return records;
    }

    private int getMaxUserProperties() {
        if (maxUserProperties == null) {
            maxUserProperties = analyticsProvider.get().getMaxUserProperties(origin);
        }
        return maxUserProperties;
    }

    /**
     * Clears by name only, passing null for the other two arguments.
     */
    private void clearUserProperty(String propertyName) {
        analyticsProvider.get().clearConditionalUserProperty(propertyName, null, null);
    }

    private void clearRecords(Collection<ConditionalUserProperty> experimentRecords) {
        for (ConditionalUserProperty experimentRecord : experimentRecords) {
            clearUserProperty(experimentRecord.name);
        }
    }

    /**
     * Example: stored {A, B}, input {B, C}: A is stale and cleared, C is new and inserted, B is
     * untouched. Clearing runs before inserting, so the freed slots are free again before the
     * limit is checked.
     */
    private void syncExperiments(List<Experiment> experiments) throws AbtException {
        // An empty input means nothing should remain, so everything for the origin is cleared.
        if (experiments.isEmpty()) {
            clearExperiments();
            return;
        }

        Set<String> names = new HashSet<>();
        for (Experiment experiment : experiments) {
            names.add(experiment.getName());
        }

        List<ConditionalUserProperty> records = getUserProperties();
        Set<String> setNames = new HashSet<>();
        for (ConditionalUserProperty record : records) {
            setNames.add(record.name);
        }

        // remove some user properties
        clearRecords(filterStaleRecords(records, names));

        // insert other user properties
        setExperiments(filterNewExperiments(experiments, setNames));
    }

    private void checkAvailable() throws AbtException {
        if (analyticsProvider.get() == null) {
            throw new AbtException(
                    "The Analytics SDK is not available. " +
                            "Please check that the Analytics SDK is included in your app " +
                            "dependencies."
            );
        }
    }

    /** Removes all experiments stored for the origin. */
    public void clearExperiments() throws AbtException {
        checkAvailable();
        clearRecords(getUserProperties());
    }

    /** Replaces the experiments stored for the origin with the given ones. */
    public void replaceExperiments(List<Map<String,String>> experiments)
            throws AbtException {
        // Availability is checked before the null test, so with no connector a null list yields
        // AbtException rather than IllegalArgumentException.
        checkAvailable();

        if (experiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }

        // The maps are converted before any connector state changes.
        syncExperiments(toExperimentRecords(experiments));
    }
}
