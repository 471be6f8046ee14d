package app.injection;

import com.dalmero.screen.colorcall.ui.dialog.PreviewScreenDialogInjector;
import com.dalmero.screen.colorcall.ui.incoming.IncomingActivityInjector;
import com.dalmero.screen.colorcall.ui.main.MainActivityInjector;

/**
 * ActivityCImpl extends this and must supply the inject method of every injector interface listed.
 */
public abstract class ActivityInjectorBase implements PreviewScreenDialogInjector, IncomingActivityInjector, MainActivityInjector, qc.a_2, uc.a_2.a_3, dagger.hilt.android.internal.managers.g_2.a_2, wc.a_2 {}
