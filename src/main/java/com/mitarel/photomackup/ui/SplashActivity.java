package com.mitarel.photomackup.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import ads2.ConsentCallback;
import ads2.ConsentState;

import app.tasks.DispatchRunnable;

import com.mitarel.photomackup.R;

/**
 * Launcher: settles ad consent, then goes on through the ad gate to the start screen.
 */
public final class SplashActivity extends AppCompatActivity implements ConsentCallback {
    public final ConsentState consentState = new ConsentState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        consentState.gather(this, this);
    }

    @Override
    public void onConsentResult(int result) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 4));
    }
}
