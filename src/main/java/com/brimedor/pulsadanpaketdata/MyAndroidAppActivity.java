package com.brimedor.pulsadanpaketdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Launcher activity: the main menu, with one button to the settings and one to the Tsel CUG
 * screen. Every other screen is reached from those two.
 */
public class MyAndroidAppActivity extends Activity {

	private Button btnSetting;
	private Button btnTselCug;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);
		addListenerOnButton();
	}

    public void addListenerOnButton() {

        btnSetting = (Button) findViewById(R.id.btnSetting);
        btnTselCug = (Button) findViewById(R.id.btnTselCug);

        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent act1 = new Intent(view.getContext(),SettingActivity.class);
                startActivity(act1);
            }
        });

        btnTselCug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent act1 = new Intent(view.getContext(),TselCugActivity.class);
                startActivity(act1);
            }
        });

    }
}
