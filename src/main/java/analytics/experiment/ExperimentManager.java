package analytics.experiment;

import android.content.Context;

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
    private static final String EMPTY = "";

    private final String origin;

    private final s8.b_2<u7.a_2> analyticsProvider;
    private Integer maxUserProperties;


    /**
     * Creates a new {@code ExperimentManager} instance.
     * @param context Not used.
     * @param analyticsProvider The provider of the analytics connector.
     * @param origin The origin under which the user properties are stored.
     */
    public ExperimentManager(
            Context context, s8.b_2<u7.a_2> analyticsProvider, String origin) {
        this.analyticsProvider = analyticsProvider;
        this.origin = origin;
        this.maxUserProperties = null;
    }

    private void insertRecord(u7.a_2.c_2 record) {
        analyticsProvider.get().g(record);
    }

    /**
     * Inserts each experiment while keeping the origin's property count below the limit. Example:
     * with a limit of 3 and 3 stored properties, the first queued one is cleared before the first
     * insert, and each later insert clears the next one.
     */
    private void setExperiments(List<Experiment> experiments) {
        // The queue starts with the properties still stored after stale ones were cleared, in the
        // order returned. New records join at the tail, so they are evicted only after every
        // earlier one.
        Deque<u7.a_2.c_2> queue = new ArrayDeque<>(getUserProperties());

        int max = getMaxUserProperties();
        for (Experiment experiment : experiments) {
            // remove some user property to avoid exceeding the limit
            while (queue.size() >= max) {
                clearUserProperty(queue.pollFirst().b);
            }

            u7.a_2.c_2 record = experiment.toRecord(origin);
            insertRecord(record);
            queue.offer(record);
        }
    }

    private static List<Experiment> toExperimentRecords(List<Map<String, String>> experiments) {
        List<Experiment> experimentRecordList = new ArrayList<>();
        for (Map<String, String> experiment : experiments) {
            experimentRecordList.add(Experiment.fromMap(experiment));
        }
        return experimentRecordList;
    }

    private List<u7.a_2.c_2> getUserProperties() {
        return analyticsProvider.get().d(origin, EMPTY);
    }

    /**
     * Experiments whose name is already stored are skipped, not rewritten.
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

    private ArrayList<u7.a_2.c_2> filterStaleRecords(
            List<u7.a_2.c_2> experimentRecords, Set<String> names) {
        ArrayList<u7.a_2.c_2> records = new ArrayList<>();
        for (u7.a_2.c_2 experimentRecord : experimentRecords) {
            if (!names.contains(experimentRecord.b)) {
                records.add(experimentRecord);
            }
        }
        return records;
    }

    /**
     * Read from the connector on first use, then kept for the life of this instance.
     */
    private int getMaxUserProperties() {
        if (maxUserProperties == null) {
            maxUserProperties = analyticsProvider.get().c(origin);
        }
        return maxUserProperties;
    }

    private void clearUserProperty(String propertyName) {
        analyticsProvider.get().clearConditionalUserProperty(propertyName, null, null);
    }

    private void clearRecords(Collection<u7.a_2.c_2> experimentRecords) {
        for (u7.a_2.c_2 experimentRecord : experimentRecords) {
            clearUserProperty(experimentRecord.b);
        }
    }

    private void syncExperiments(List<Experiment> experiments) throws ExperimentException {
        // An empty list clears every stored property of the origin.
        if (experiments.isEmpty()) {
            clearExperiments();
            return;
        }

        Set<String> names = new HashSet<>();
        for (Experiment experiment : experiments) {
            names.add(experiment.getName());
        }

        // Read once, before clearing. setNames also keeps the names of stale records, which does
        // no harm because those names are absent from the incoming list.
        List<u7.a_2.c_2> records = getUserProperties();
        Set<String> setNames = new HashSet<>();
        for (u7.a_2.c_2 record : records) {
            setNames.add(record.b);
        }

        // remove some user properties
        clearRecords(filterStaleRecords(records, names));

        // insert other user properties
        setExperiments(filterNewExperiments(experiments, setNames));
    }

    private void checkAvailable() throws ExperimentException {
        if (analyticsProvider.get() == null) {
            throw new ExperimentException(
                    "The Analytics SDK is not available. " +
                            "Please check that the Analytics SDK is included in your app " +
                            "dependencies."
            );
        }
    }

    /** Removes all experiments stored for the origin. */
    public void clearExperiments() throws ExperimentException {
        checkAvailable();
        clearRecords(getUserProperties());
    }

    /** Replaces the experiments stored for the origin with the given ones. */
    public void replaceExperiments(List<Map<String,String>> experiments)
            throws ExperimentException {
        checkAvailable();

        // Checked after availability, so a missing SDK is reported before a null list.
        if (experiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }

        syncExperiments(toExperimentRecords(experiments));
    }
}
