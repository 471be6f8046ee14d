/*
 * Static setter the component calls to give a PhoneStateReceiver its VideoCallDao. The field is
 * written from another package, so it must be public.
 */
package receiver;

import com.dalmero.screen.colorcall.service.PhoneStateReceiver;

import app.videocall.dao.VideoCallDao;

/** Writes PhoneStateReceiver's injected field. */
public final class PhoneStateReceiverInjector {
  public static void injectVideoCallDao(PhoneStateReceiver instance, VideoCallDao videoCallDao) {
    instance.videoCallDao = videoCallDao;
  }
}
