package com.prilelor.chat;

import android.app.Activity;

/**
 * Base of the chat screens: each one is told when the chat session is rebuilt.
 */
public abstract class BaseActivity extends Activity implements ApplicationSessionStateCallback {
}
