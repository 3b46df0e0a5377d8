/*
 * Checks under Robolectric that AppConfig reports the package name, version name and version code
 * that the package manager gives for the test application.
 */
package com.cylero.news.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

  @Test
  public void readsTheBuildSettingsThatTheManifestGives() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
    assertEquals(app.getPackageName(), AppConfig.getPackageName());
    assertEquals(info.versionName, AppConfig.getVersionName());
    assertEquals(info.versionCode, AppConfig.getVersionCode());
    // The last three assertions expect a release build with debug and logging switched off.
    assertFalse(AppConfig.isDebug());
    assertFalse(AppConfig.isLogEnable());
    assertEquals("release", AppConfig.getBuildType());
  }
}
