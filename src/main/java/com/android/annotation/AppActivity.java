/*
 * The game's main activity publishes itself through the static instance so that static helpers
 * elsewhere can reach it. It gates one startup sequence on three runtime permissions; that
 * sequence initializes analytics, constructs SDA and notifies HyDJ. On API 23 and above, onCreate
 * checks phone state, storage and fine location. The sequence runs if all are already granted or
 * once the user grants them, while any denial sends the user to the app's settings screen and
 * onRestart repeats the check on return. Below API 23 the sequence runs directly.
 */
package com.android.annotation;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.android.tongji.UMeng;
import com.xiaomi.hy.dj.HyDJ;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and read by XiaoMi, SDA and getData; it is null before the first onCreate.
     */
    public static Activity instance;
    private static String TAG = "MimoInfo-Activity";
    /**
     * True only between opening the settings screen and the next onRestart, so the check repeats
     * once per trip to settings.
     */
    private boolean sentToSettings = false;

    @Override
    protected void onResume() {
        super.onResume();
        UMeng.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics session follows the activity's
        // visibility.
        UMeng.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (sentToSettings) {
            sentToSettings = false;
            checkAndRequestPermission();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        instance = this;
        // Runtime permission requests exist only from API 23; on older versions permissions are
        // granted at install, so startup proceeds at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            checkAndRequestPermission();
        }else{
            UMeng.init(this);
            // Constructing SDA records its times and may initialize ads; the object itself is not
            // kept.
            new SDA();
            HyDJ.getInstance().onMainActivityCreate(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(){
        // Collects only the permissions not yet granted, so the request asks just for those.
        List<String> lackedPermission = new ArrayList<String>();
        //READ_PHONE_STATE
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED)){
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
            Log.e(TAG, "need permission READ_PHONE_STATE ");
        }

        //WRITE_EXTERNAL_STORAGE
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED)){
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Log.e(TAG, "need permission WRITE_EXTERNAL_STORAGE ");
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED)){
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            Log.e(TAG, "need permission INTERNET ");
        }

        // The same three-step startup as in the pre-API-23 branch and the grant callback; keep all
        // three copies in step.
        if (lackedPermission.size() == 0){
            Log.e(TAG, "##################################################################");
            UMeng.init(this);
            new SDA();
            HyDJ.getInstance().onMainActivityCreate(this);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code that onRequestPermissionsResult matches.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false at the first denied entry; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED){
                Log.e(TAG, "lost permission:grantResult");
                return false;
            }
        }
        return true;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult");

        // With two results {GRANTED, DENIED} the check fails and the settings path runs; an empty
        // result array counts as all granted.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)){
            UMeng.init(this);
            Log.e(TAG, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

            new SDA();
            HyDJ.getInstance().onMainActivityCreate(this);
        } else {
            // Tells the user that required permissions are missing and asks them to tap
            // Permissions and enable them.
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",Toast.LENGTH_LONG).show();
            // Set before leaving so onRestart re-runs the permission check when the user returns.
            sentToSettings = true;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Returns the manifest meta-data value for key as a string. It returns "" when the package
     * lookup fails, there is no meta-data, or the key is absent. For example, an integer value 5
     * comes back as "5". instance must already be set.
     */
    public static String getData(String key){
        PackageManager pm = instance.getPackageManager();
        ApplicationInfo info = null;
        Object value = null;
        try
        {
            info = pm.getApplicationInfo(instance.getPackageName(),PackageManager.GET_META_DATA);

            if (info != null && info.metaData != null){
                value = info.metaData.get(key);   //META-DATA中name对应的值
            }
        } catch (PackageManager.NameNotFoundException e)
        {
            return "";
        }
        if (null == value){
            return "";
        }
        return value.toString();
    }

    public static native void GaN();

    /**
     * Returns the activity typed as Object, so callers must cast it.
     */
    public static Object getInstance(){
        return instance;
    }
}
