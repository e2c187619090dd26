/*
 * Shows a full-screen translucent dialog with one text field and a send button, prefilled with the
 * given text, and hands the entered text to a Lua function on the GL thread. The constructor only
 * stores its arguments, and onCreate builds the views from them and forces the soft keyboard open.
 * Tapping the button, or any touch that ends on the dialog itself, goes through sendText. sendText
 * reads and clears the field, queues the Lua call, hides the keyboard and dismisses the dialog.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.game.appActivity.R;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class EditTextDialog extends Dialog {

	public class EditTextData {

	}

	private String _text;
	private int _callback;
	private int _type;
	private int _maxLen;

	private EditText _editText;
	private Button _button;

	/**
	 * nHandler is a Lua function handle passed back with the text on send. text must not be null,
	 * because onCreate calls _text.length(). type is an InputType and maxLen a length cap; 0 keeps
	 * the field's own.
	 */
	public EditTextDialog(Context context, String text, int nHandler, int type, int maxLen) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		_text = text;
		_callback = nHandler;
		_type = type;
		_maxLen = maxLen;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.input_view);

		// Edit text
		_editText = findViewById(R.id.editText1);
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from swapping in its own full-screen edit box
		// in landscape, so the dialog's field stays visible.
		_editText.setImeOptions(_editText.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		_editText.setText(_text);
		_editText.setFocusable(true);
		_editText.setFocusableInTouchMode(true);
		// Puts the cursor after the prefilled text, so "abc" gives index 3.
		_editText.setSelection(_text.length());
		// TYPE_NULL (0) keeps the input type set by the layout.
		if (_type != InputType.TYPE_NULL)
			_editText.setInputType(_type);
		if (_maxLen > 0)
			_editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(_maxLen) });
		// Every Enter key event is consumed, so the field never gets a newline, and Enter does not
		// send the text.
		_editText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// check KEYCODE_ENTER
				if (KeyEvent.KEYCODE_ENTER == keyCode)
					return true;
				return false;
			}
		});

		// Send button
		_button = findViewById(R.id.button1);
		_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText();
			}
		});

		InputMethodManager inputManager = (InputMethodManager) AppActivity.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard without waiting for the user to tap the field.
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void btnOnClick(View view) {
		_editText.setText("Click button");
	}

	@Override
	public boolean onTouchEvent(final MotionEvent e) {
		Log.e("EditText", "Touch dialog " + e.getAction());
		// Only touches that no child view handles reach here, and an ACTION_UP sends the text and
		// closes the dialog.
		boolean ret = super.onTouchEvent(e);
		if (e.getAction() == MotionEvent.ACTION_UP) {
			sendText();
		}
		return ret;
	}

	private void sendText() {
		// The text goes into a final local before the field is cleared, because the Runnable runs
		// later on the GL thread.
		final String text = _editText.getText().toString();
		_editText.setText("");
		Log.e("EditText", "ret text " + text);

		// Lua runs on the GL thread, so the callback is queued there and not called from this UI
		// thread.
		AppActivity.context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_callback, text);
			}
		});

		InputMethodManager inputManager = (InputMethodManager) AppActivity.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the field's window token, so the keyboard is hidden before dismiss removes the
		// window.
		inputManager.hideSoftInputFromWindow(_editText.getWindowToken(), 0);

		dismiss();
	}
	
}
