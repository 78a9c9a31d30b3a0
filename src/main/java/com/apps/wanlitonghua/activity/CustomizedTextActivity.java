// skeleton: to be written by the SDK part
package com.apps.wanlitonghua.activity;

import android.app.Activity;

public class CustomizedTextActivity extends Activity {
}
