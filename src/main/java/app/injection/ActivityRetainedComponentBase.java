package app.injection;

/**
 * Extended by ActivityRetainedCImpl, which supplies the retained instance and the activity
 * component builder.
 */
public abstract class ActivityRetainedComponentBase implements qc.b_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, wc.a_2 {}
