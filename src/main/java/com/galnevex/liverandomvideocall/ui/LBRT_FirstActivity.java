/*
 * Builds the app's first screen from lbrt_activity_first and wires its two buttons, start and
 * privacy, to the next screens. Both listeners are set once in onCreate, and the activity keeps no
 * other state.
 */
package com.galnevex.liverandomvideocall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galnevex.liverandomvideocall.R;

public class LBRT_FirstActivity extends Activity {
    /**
     * Both are null until onCreate looks them up after setContentView.
     */
    Button start, privacy;

    /**
     * Opens the age select, which comes back to a new first screen, or the privacy policy, which
     * comes back to this one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lbrt_activity_first);

        // findViewById finds these only after setContentView above, so the layout must hold both
        // ids.
        start = (Button) findViewById(R.id.start);
        privacy = (Button) findViewById(R.id.privacy);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LBRT_FirstActivity.this, PNI_AgeSelect.class));
                // finish takes this screen off the back stack, so pressing back from the age
                // select does not land here.
                finish();
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no finish here, so pressing back from the policy returns to this same
                // screen.
                startActivity(new Intent(LBRT_FirstActivity.this, LBRT_Privacy_policy.class));
            }
        });
    }
}
