/*
 * Collects a typed message and passes it to a mail app. onCreate inflates the layout and keeps the
 * text field. It wires Send to build a mailto intent from the subject string and the field's
 * current text, and Back to finish the activity.
 */
package com.camera.mi9.function.main.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.base.common.toast.ToastUtil;
import com.camera.mi9.R;

/**
 * Feedback: the user writes a message and Send hands it to an e-mail app. Back returns to the
 * camera.
 */
public class FeedBackCamMoreActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_mix);
        final EditText text = findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI offers only apps that handle mail
                // addresses; no recipient is set, so the user fills one in.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mix_feedback_subject));
                intent.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
                try {
                    startActivity(intent);
                    // finish runs only after startActivity has returned, so the screen closes only
                    // once a mail app has taken the text.
                    finish();
                } catch (ActivityNotFoundException e) {
                    // With no mail app installed, the activity stays open and the typed text stays
                    // in the field for another try.
                    ToastUtil.makeText(FeedBackCamMoreActivity.this, R.string.mix_feedback_no_mail).show();
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
