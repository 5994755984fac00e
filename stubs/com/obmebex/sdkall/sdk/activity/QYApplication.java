// Stand-in for the channel SDK's application base class (com.obmebex.sdkall).
package com.obmebex.sdkall.sdk.activity;

import android.app.Application;

public class QYApplication extends Application {
}
