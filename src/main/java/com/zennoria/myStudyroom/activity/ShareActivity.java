/*
 * Shows and sends a shared link. onCreate reads the three extras into fields that onClick reuses.
 * A tap on send opens a chooser, titled with the name, for a text/plain ACTION_SEND. Either button
 * then closes the screen.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennoria.myStudyroom.R;

/**
 * Shares a link: shows the title (extra "Name"), description ("Content") and link ("url"), and
 * hands them to the system share sheet.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    private String url, name, content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        name = intent.getStringExtra("Name");
        content = intent.getStringExtra("Content");
        ((TextView) findViewById(R.id.tv_share_name)).setText(name);
        ((TextView) findViewById(R.id.tv_share_content)).setText(content);
        ((TextView) findViewById(R.id.tv_share_url)).setText(url);
        findViewById(R.id.tv_share_send).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share_send) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, name);
            // The text is the content and the link joined by a newline, so "Join" and "u" give
            // "Join\nu"; by Java string rules, a missing extra becomes "null" here.
            send.putExtra(Intent.EXTRA_TEXT, content + "\n" + url);
            startActivity(Intent.createChooser(send, name));
        }
        // Runs for cancel and after send alike, so the screen closes once the chooser has been
        // started.
        finish();
    }
}
