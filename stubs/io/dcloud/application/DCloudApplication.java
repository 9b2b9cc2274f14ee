package io.dcloud.application;

import android.app.Application;

/**
 * Stand-in for the DCloud web runtime's application class (the runtime is the host that loads
 * this app's native code and is not served by any registry). It sets nothing up of its own.
 */
public class DCloudApplication extends Application {
}
