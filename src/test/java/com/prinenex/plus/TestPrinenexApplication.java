package com.prinenex.plus;

/**
 * Robolectric's application for the tests: the real PrinenexApplication, given the native library
 * folder that a device fills in and Robolectric leaves null (Fresco's SoLoader reads it).
 */
public class TestPrinenexApplication extends PrinenexApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
        super.onCreate();
    }
}
