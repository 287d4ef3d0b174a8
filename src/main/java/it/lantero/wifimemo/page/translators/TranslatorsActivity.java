/*
 * Shows the translators page by inflating its layout, and keeps no state or logic of its own.
 */
package it.lantero.wifimemo.page.translators;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import it.lantero.wifimemo.R;

public final class TranslatorsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translators);
    }
}
