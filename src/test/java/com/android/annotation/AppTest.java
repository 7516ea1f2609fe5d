/*
 * Robolectric tests drive AppActivity through its lifecycle with all, some or none of the required
 * permissions granted, then check the results through log lines from the SDK classes, toasts,
 * started intents and permission requests. setUp puts SDA's static ad-gate fields back to fixed
 * values before each test. count tallies the matching log lines, and launch grants permissions and
 * then runs the activity up to resumed.
 */
package com.android.annotation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The order matters: the permission request asserted below lists the missing ones in this same
     * order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A past start date opens the ad window; the far-future date in
        // adGateWaitsForTheWindowAfterTheStartDate keeps it shut.
        SDA.startDate = "20200811";
        // With one ban left, the first direct ShowCP call is swallowed and logs "ban left:0".
        SDA.ban_count = 1;
        // Zero means no earlier ad, so the spacing check never holds back the first ad.
        SDA.last_ad_time = 0;
    }

    /**
     * This is a substring match over every captured log line, so a message that is a part of
     * another also counts.
     */
    private static long count(String message) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(message)).count();
    }

    /**
     * Permissions are granted before setup() runs onCreate, so the activity's permission check
     * already sees them.
     */
    private ActivityController<AppActivity> launch(String... granted) {
        shadowOf(app).grantPermissions(granted);
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void appStartsPlatformThenAdSdkWithItsNameAndEndsPlatform() {
        assertEquals(1, count(" init completed."));
        assertEquals(1, count("appName=Game"));
        // Robolectric never calls onTerminate by itself, so the test calls it directly.
        app.onTerminate();
        assertEquals(1, count("onTerminate com.xiaomi"));
    }

    @Test
    public void mainScreenWithPermissionsStartsAnalyticsAdGateAndShowsAnInterstitial() {
        // The install time is set before launch because SDA.installTime is read during startup.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.xiaomi").firstInstallTime = 1234;
        AppActivity activity = launch(PERMISSIONS).get();
        assertEquals(1, count("init appKey=YOUR_UMENG_APPKEY channel=YOUR_CHANNEL"));
        assertEquals(1234, SDA.installTime);
        assertEquals(1, count("ad_show"));
        assertEquals(1, count("onMainActivityCreate"));
        assertEquals(1234, new SDA().ts(activity));
        assertEquals(activity, AppActivity.getInstance());
    }

    @Test
    public void mainScreenAsksForTheMissingPermissionsOnly() {
        AppActivity activity = launch(Manifest.permission.READ_PHONE_STATE).get();
        // Only the two missing permissions are requested, with code 1024, and no ad is shown while
        // the request is pending.
        assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, count("ad_show"));
    }

    @Test
    public void permissionAnswerStartsTheGameOrSendsToSettingsAndRechecksOnReturn() {
        ActivityController<AppActivity> controller = launch();
        AppActivity activity = controller.get();
        // In Android, 0 means PERMISSION_GRANTED and -1 means PERMISSION_DENIED. The all-granted
        // answer starts the game here, and the single denial below leads to the toast and the
        // app-details settings screen for this package.
        activity.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(1, count("ad_show"));
        assertEquals(1, count("onMainActivityCreate"));

        activity.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{0, -1, 0});
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.xiaomi", settings.getDataString());

        shadowOf(app).grantPermissions(PERMISSIONS);
        // Coming back from settings with restart rechecks the permissions, which now pass, so
        // onMainActivityCreate runs a second time.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, count("onMainActivityCreate"));
    }

    @Test
    public void resumeAndPauseReportTheAnalyticsSession() {
        ActivityController<AppActivity> controller = launch(PERMISSIONS);
        controller.pause();
        assertEquals(1, count("onResume AppActivity"));
        assertEquals(1, count("onPause AppActivity"));
    }

    @Test
    public void adGateWaitsForTheWindowAfterTheStartDate() {
        SDA.startDate = "29991231";
        launch(PERMISSIONS);
        assertEquals(0, count("ad_show"));
        SDA.ShowCP();
        assertEquals(1, count("ShowCP:later"));
    }

    @Test
    public void showCpIsBannedOnceThenSpacedBy75Seconds() {
        // Trace: the launch shows one ad. The first ShowCP uses up the ban, the second shows ad
        // two, and the third comes within 75 seconds, so it logs "too more" and the count stays at
        // 2.
        launch(PERMISSIONS);
        SDA.ShowCP();
        assertEquals(1, count("ban left:0"));
        SDA.ShowCP();
        assertEquals(2, count("ad_show"));
        SDA.ShowCP();
        assertEquals(1, count("ShowCP: too more"));
        assertEquals(2, count("ad_show"));
    }

    @Test
    public void gameSendsTheTaskToTheBackAndLogs() {
        AppActivity activity = launch(PERMISSIONS).get();
        SDA.CPA();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        // A second launch replaces AppActivity.getInstance, so CBA acts on the newer activity.
        AppActivity second = launch(PERMISSIONS).get();
        SDA.CBA();
        assertTrue(shadowOf(second).isTaskMovedToBack());
        SDA.Print("level 3");
        assertEquals(1, count("level 3"));
    }

    @Test
    public void getDataReadsManifestMetaData() {
        launch(PERMISSIONS);
        assertEquals("YOUR_CHANNEL", AppActivity.getData("UMENG_CHANNEL"));
        // A key that is absent gives an empty string, not null.
        assertEquals("", AppActivity.getData("MISSING"));
    }
}
