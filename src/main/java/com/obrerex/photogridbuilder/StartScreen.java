/*
 * Shows a minimal start layout. The grid button opens StyleChooserActivity with no "type" extra,
 * so that screen falls back to 101, and then finishes this screen. Back also finishes it.
 */
package com.obrerex.photogridbuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.valdaza.minebex.R;

public class StartScreen extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent KE) {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
            {
                finish();
                return true;
            }

            default:
                return super.onKeyDown(keyCode, KE);
        }

    }

    /**
     * finish() runs after startActivity, so back from the chooser skips this screen.
     */
    public void onGridCollages(View v) {
        Intent intent = (new Intent()).setClass(this,
                StyleChooserActivity.class);
        startActivity(intent);
        finish();
    }
}
