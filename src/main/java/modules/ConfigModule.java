/*
 * Package-private providers reached through LoadConfigModule and AppNameModule. One builds the
 * config loader from the session and the token reader. The other builds the label/version string.
 */
package modules;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.SecurityToken;

import app.remoteconfig.LoadConfigUseCase;
import session.AppSessionManager;

/** The config loader and the User-Agent name of the app. */
public final class ConfigModule {
  LoadConfigUseCase provideLoadConfigUseCase(AppSessionManager sessionManager, SecurityToken securityToken) {
    return new LoadConfigUseCase(sessionManager, securityToken);
  }

  String provideAppName(Context context) {
    String version;
    try {
      version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      version = "";
    }
    // For example, label "Dial" and versionName "2.0" give "Dial/2.0". A failed package lookup
    // leaves "Dial/", and a null versionName prints "Dial/null".
    return context.getApplicationInfo().loadLabel(context.getPackageManager()) + "/" + version;
  }
}
