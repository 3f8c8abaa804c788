package com.galnevex.liverandomvideocall.ui;

import android.app.Activity;

/**
 * The screen that the age select's next button leads to.
 */
public class LBRT_SelectActivity extends Activity {
}
