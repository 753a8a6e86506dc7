/*
 * Shows a single button that opens a chat link with a fixed target through an ACTION_VIEW intent.
 */
package com.quanolin.android.cydictionary.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;

public class BuyonlineActivity extends CommonActivity {
	private TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyonline);
		tv = (TextView) findViewById(R.id.buyonline_buy);
		tv.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view) {
				// The target number is fixed in the link. AdvDetailActivity takes it from the ad
				// record instead.
				String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
				Log.v("url", url);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

			}
		});
	}
}
