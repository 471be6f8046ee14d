/*
 * The abstract type of the application-wide Hilt component; its interfaces let Hilt's own managers
 * get the activity-retained component builder and the fragment getContext flag from it.
 */
package app.injection;

import com.dalmero.screen.colorcall.service.PhoneStateReceiver;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The singleton component's type: AppComponent extends it; the application and the phone state
 * receiver cast their component to it to be injected.
 */
public abstract class SingletonComponentBase implements ApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  /**
   * Fills the injected members of the PhoneStateReceiver passed in.
   */
  public abstract void injectReceiver(PhoneStateReceiver receiver);
}
