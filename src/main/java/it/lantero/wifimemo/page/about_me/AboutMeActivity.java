/*
 * Shows the about-me layout and makes the links in its text respond to taps.
 */
package it.lantero.wifimemo.page.about_me;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import it.lantero.wifimemo.R;

public final class AboutMeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        final TextView aboutMeTextView = findViewById(R.id.about_me_text_view);
        // Without a LinkMovementMethod, link spans in the text would render but do nothing when
        // tapped.
        aboutMeTextView.setMovementMethod(new LinkMovementMethod());
    }
}
