// Working replacement for the union SDK: lifecycle hooks a channel plugin registers with the union.
package com.zenrotor.huounion.sdk.plugin;

import android.content.Intent;

public interface IActivityListener {

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
