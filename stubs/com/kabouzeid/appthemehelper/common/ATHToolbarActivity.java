// Stand-in for app-theme-helper's com.kabouzeid.appthemehelper.common.ATHToolbarActivity: here only the AppCompat activity the app's screens build on.
package com.kabouzeid.appthemehelper.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. The app sets its theme and window colours itself
 * (app.listener.ThemedActivity), so nothing is added to AppCompatActivity here.
 */
public class ATHToolbarActivity extends AppCompatActivity {
}
