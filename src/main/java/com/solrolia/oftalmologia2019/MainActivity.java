/*
 * Hosts the Cordova web app. It loads the launch URL, and it moves the task to the background
 * first when started with the cdvStartInBackground extra. Back key presses are passed to page
 * JavaScript instead of Android's default handling, and lastBackEventTime debounces them. All
 * other keys go to CordovaActivity.
 */
package com.solrolia.oftalmologia2019;

import android.os.Bundle;
import android.view.KeyEvent;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

  /**
   * Holds the event time of the last back press that ran the script. Zero means none yet, so the
   * first press normally passes the 400 ms check.
   */
  private long lastBackEventTime=0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // A missing extra reads as false, so a normal launch stays in the foreground.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }
        loadUrl(launchUrl);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean hagoBack = false;
        boolean consumido = false;
        // On searchView or mySessions the script selects bottomToolbar item 0, on home it exits
        // the app, and otherwise it calls MainController's goBack.
        String javascriptParaHacerBack = "javascript:console.log(MyApp.app.currentNavigation.getActiveItem().xtype);" +
                "if (MyApp.app.currentNavigation.getActiveItem().xtype == 'searchView') { Ext.getCmp('bottomToolbar').setActiveItem(0) } " +
                "else   { if (MyApp.app.currentNavigation.getActiveItem().xtype == 'mySessions') { Ext.getCmp('bottomToolbar').setActiveItem(0) } " +
                "    else     { if (MyApp.app.currentNavigation.getActiveItem().xtype == 'home') { navigator.app.exitApp();  } else { MyApp.app.getController('MainController').goBack(); }     }}";

        // A repeat count of zero keeps a held key from re-running the script.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Ignore back presses arriving within 400 ms of the last handled one
            if (event.getEventTime() - lastBackEventTime > 400) {
                lastBackEventTime = event.getEventTime() ;
                hagoBack = true;
            }

            if (hagoBack) {

                // This is a single back press
                super.loadUrl(javascriptParaHacerBack);
            }
            // A first back press is reported as consumed even when debounced, so CordovaActivity's
            // default back handling never sees it.
            consumido = true;
        } else {
            consumido = super.onKeyDown(keyCode, event);
        }

        return consumido;
    }

}
