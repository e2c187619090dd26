/*
 * Creates, positions and updates native EditText fields laid over an Activity, each identified by
 * an integer tag from 0 to 16. init must run first: it measures the screen, picks one of two
 * layout tables by aspect ratio, and builds the tag map and a Handler. The public notify methods
 * package a request into a Message, and the Handler later runs the matching private method on the
 * thread that called init. getTextContentByTag and the public clear and remove-all methods act
 * directly on the calling thread. Position, size and font come from ratios in textEditInfos scaled
 * by the measured screen size.
 */
package com.valtavik.core.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EditTextManager {
	/**
	 * Values for Message.what, which the handler's switch turns back into the private operation to
	 * run.
	 */
	private static final int MSG_TYPE_ADD = 0x00;
	private static final int MSG_TYPE_REMOVE = 0x01;
	private static final int MSG_TYPE_REMOVE_ALL = 0x02;
	private static final int MSG_TYPE_CLEAR = 0x03;
	private static final int MSG_TYPE_VISIBLE = 0x04;
	private static final int MSG_TYPE_INVISIBLE = 0x05;
	private static final int MSG_TYPE_SET_CONTENT = 0x06;
	private static final int MSG_TYPE_SET_HINT_CONTENT = 0x07;
	private static final int MSG_TYPE_REQUEST_FOCUS = 0x08;

	/**
	 * Tag values. Each one is both the row index into textEditInfos and the case that picks input
	 * type and maximum length in showEditText.
	 */
	private static final int TYPE_SET_ACCOUNT = 0;
	private static final int TYPE_SET_PASSWORD = 1;
	private static final int TYPE_REGISTER_PHONE = 2;
	private static final int TYPE_REGISTER_RECOMMEND_PERSON = 3;
	private static final int TYPE_PHONE_VERIFY_CODE = 4;
	private static final int TYPE_SET_PWD = 5;
	private static final int TYPE_SET_PWD_TWICE = 6;
	private static final int TYPE_REGISTER_INPUT_PHONE = 7;
	private static final int TYPE_ACCOUNT_MODIFY_NAME = 8;
	private static final int TYPE_ACCOUNT_VERIFY_PWD = 9;
	private static final int TYPE_ACCOUNT_SET_PWD = 10;
	private static final int TYPE_ACCOUNT_CONFIRM_PWD = 11;
	private static final int TYPE_BANK_WITHDRAW_MONEY = 12;
	private static final int TYPE_BANK_CHARGE_MONEY = 13;
	private static final int TYPE_SAFEBOX_WITHDRAW_MONEY = 14;
	private static final int TYPE_SAFEBOX_CHARGE_MONEY = 15;
	private static final int TYPE_ROOM_SEARCH = 16;
	private Context mContext;
	/**
	 * Maps each tag to the last EditText created for it. Entries are overwritten, never deleted.
	 */
	private HashMap<Integer, EditText> mManager;
	private Activity mActivity;

	/**
	 * Static, so a later manager's init replaces it, and notify calls from every instance then
	 * reach the newest manager's map.
	 */
	private static Handler mEditTextHandler = null;
	/**
	 * Stops a second init call from re-measuring the screen and dropping the existing map and
	 * handler.
	 */
	private boolean m_is_init = false;

	private int screenWidth;
	private int screenHeight;
	/**
	 * Vertical sizes and positions are scaled by this value, which init sets equal to
	 * screenHeight.
	 */
	private int gameGLHeight;
	private float m_density;
	/**
	 * Screen height in dp divided by 480, applied to each table font size.
	 */
	private float fontSizeScaleFactor;
	/**
	 * Picks the first index of textEditInfos. Rows in both tables must stay in tag order, because
	 * getTextInfo indexes them directly by tag.
	 */
	private int currScreenType; // 0: height/width below 1.6, 1: otherwise

	// per screen type, per tag: { tag, width ratio, height ratio, left ratio, top ratio, font size }
	private float textEditInfos[][][] = { { { 0, 0.7582f, 0.073f, 0.2526f, 0.5285f, 13 }, // 帳號
			{ 1, 0.7582f, 0.073f, 0.2526f, 0.61f, 13 }, // 密碼
			{ 2, 0.7582f, 0.073f, 0.2526f, 0.2685f, 13 }, // 輸入手機號碼
			{ 3, 0.7582f, 0.073f, 0.2526f, 0.345f, 13 }, // 推薦人
			{ 4, 0.7582f, 0.073f, 0.2526f, 0.2685f, 13 }, // 手機驗證碼
			{ 5, 0.7582f, 0.073f, 0.2526f, 0.2685f, 13 }, // 修改密碼和提領密碼
			{ 6, 0.7582f, 0.073f, 0.2526f, 0.345f, 13 }, // 修改密码和提领密码第二次确认
			{ 7, 0.7582f, 0.073f, 0.2526f, 0.2685f, 13 }, // 輸入手機號碼(忘記密碼)
			{ 8, 0.7582f, 0.073f, 0.0526f, 0.1285f, 13 }, // 修改用戶名
			{ 9, 0.7582f, 0.073f, 0.1526f, 0.5205f, 13 }, // 原密码
			{ 10, 0.7582f, 0.073f, 0.2526f, 0.295f, 13 }, // 设置密码
			{ 11, 0.7582f, 0.073f, 0.2526f, 0.374f, 13 }, // 确认密码
			{ 12, 0.7582f, 0.073f, 0.2526f, 0.2615f, 13 },
			{ 13, 0.7582f, 0.073f, 0.0526f, 0.172f, 13 },
			{ 14, 0.7582f, 0.073f, 0.1526f, 0.5205f, 13 }, // 存入保险柜和保险柜提领
			{ 15, 0.7582f, 0.073f, 0.1526f, 0.5205f, 13 },
			{ 16, 0.7582f, 0.073f, 0.0326f, 0.2925f, 13 }, // 设置房间搜寻栏位
												}, 
												{ 
		///////////////////////////////////////////////////////////////////////// 以下資訊給長寬比不小於 1.6 的螢幕
			{ 0, 0.7582f, 0.073f, 0.2526f, 0.5285f, 13 }, // 帳號
			{ 1, 0.7582f, 0.073f, 0.2526f, 0.61f, 13 }, // 密碼
			{ 2, 0.7582f, 0.073f, 0.2526f, 0.2685f, 13 }, // 輸入手機號碼
			{ 3, 0.7582f, 0.073f, 0.2526f, 0.345f, 13 }, // 推薦人
			{ 4, 0.7582f, 0.073f, 0.2526f, 0.2685f, 13 }, // 手機驗證碼
			{ 5, 0.7582f, 0.073f, 0.2526f, 0.2685f, 13 }, // 修改密碼和提領密碼
			{ 6, 0.7582f, 0.073f, 0.2526f, 0.345f, 13 }, // 修改密碼和提領密碼第二次確認
			{ 7, 0.7582f, 0.073f, 0.2526f, 0.2685f, 13 }, // 輸入手機號碼(忘記密碼)
			{ 8, 0.7582f, 0.073f, 0.0526f, 0.1285f, 13 }, // 修改用戶名
			{ 9, 0.7582f, 0.073f, 0.1526f, 0.5205f, 13 }, // 原密码
			{ 10, 0.7582f, 0.073f, 0.2826f, 0.295f, 13 }, // 设置密码
			{ 11, 0.7582f, 0.073f, 0.2826f, 0.374f, 13 }, // 确认密码
			{ 12, 0.7582f, 0.073f, 0.3526f, 0.2615f, 13 },
			{ 13, 0.7582f, 0.073f, 0.0526f, 0.172f, 13 },
			{ 14, 0.7582f, 0.073f, 0.1526f, 0.5205f, 13 }, // 存入保险柜和保险柜提领
			{ 15, 0.7582f, 0.073f, 0.1526f, 0.5205f, 13 },
			{ 16, 0.7582f, 0.073f, 0.0326f, 0.2925f, 13 }, // 设置房间搜寻栏位
												} }; 

	/**
	 * Holds pixel values already scaled from the ratio table, with textSize in the unit later
	 * passed to setTextSize.
	 */
	private class EditTextInfo {
		private float textPosMarginLeft;
		private float textPosMarginTop;
		private float textWidth;
		private float textHeight;
		private float textEditType;
		private float textSize;

		public EditTextInfo(float type, float width, float height, float left,
				float top, float size) {
			this.textEditType = type;
			this.textPosMarginLeft = left;
			this.textPosMarginTop = top;
			this.textWidth = width;
			this.textHeight = height;
			this.textSize = size;
		}
	}

	public EditTextManager(Context context) {
		mContext = context;
		m_is_init = false;
	}

	/**
	 * Must run on a thread with a Looper, because the no-argument Handler below binds to the
	 * calling thread's Looper.
	 */
	public void init() {
		if (!m_is_init) {
			// The context given to the constructor must be an Activity, otherwise this cast throws
			// ClassCastException.
			mActivity = (Activity) mContext;
			DisplayMetrics dm = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			this.screenWidth = dm.widthPixels;
			this.screenHeight = dm.heightPixels;
			this.gameGLHeight = this.screenHeight;
			Log.e("Screen params", "screen width = " + this.screenWidth
					+ "screen height = " + this.screenHeight);
			Log.e("Screen params", "real game view height = " + this.gameGLHeight);
			this.m_density = dm.density;
			// Example: screen height 1920 at density 3 gives 1920 / 1440 ≈ 1.333, so a table size
			// of 13 becomes about 17.3.
			this.fontSizeScaleFactor = screenHeight / (480.0f * this.m_density);

			// The cast applies to screenHeight before dividing, so this is float division.
			// Example: 1920x1080 gives 1.78, so type 1; 1024x768 gives 1.33, so type 0; 1280x800
			// gives exactly 1.6, so type 1.
			if ((float) screenHeight / screenWidth < 1.6f) {
				currScreenType = 0;
			} else {
				currScreenType = 1;
			}
			mManager = new HashMap<Integer, EditText>();
			// Every view change posted by the notify methods runs here, serialised on the init
			// thread. This matters because the EditTexts are touched only from that thread.
			mEditTextHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// arg1 is left at 0 for REMOVE_ALL, which ignores it.
					int tag = msg.arg1;
					switch (msg.what) {
					case MSG_TYPE_ADD:
						showEditText(tag);
						break;
					case MSG_TYPE_REMOVE:
						removeEditText(tag);
						break;
					case MSG_TYPE_REMOVE_ALL:
						removeAllEditText();
						break;
					case MSG_TYPE_CLEAR:
						clearTextContentByTag(tag);
						break;
					case MSG_TYPE_VISIBLE:
						setVisibleByTag(tag);
						break;
					case MSG_TYPE_INVISIBLE:
						setInvisibleByTag(tag);
						break;
					case MSG_TYPE_SET_CONTENT:
						setTextContentByTag(tag, (String) msg.obj);
						break;
					case MSG_TYPE_SET_HINT_CONTENT:
						setHintContentByTag(tag, (String) msg.obj);
						break;
					case MSG_TYPE_REQUEST_FOCUS:
						requestFocusByTag(tag);
						break;
					default:
						break;
					}
				}
			};

			// Set last, so init only counts as done after the map and handler exist.
			m_is_init = true;
		}
	}

	/**
	 * Same pattern in every notify method: fill what and arg1, then send. Before init the handler
	 * is null and the request is silently dropped. Sending is asynchronous, so the view changes
	 * only when the handler runs.
	 */
	public void notifyShowEditText(int tag) {
		Message msg = new Message();
		msg.what = MSG_TYPE_ADD;
		msg.arg1 = tag;
		if (mEditTextHandler != null)
			mEditTextHandler.sendMessage(msg);
	}

	public void notifyRemoveEditText(int tag) {
		Message msg = new Message();
		msg.what = MSG_TYPE_REMOVE;
		msg.arg1 = tag;
		if (mEditTextHandler != null)
			mEditTextHandler.sendMessage(msg);
	}

	public void notifyRemoveAll() {
		Message msg = new Message();
		msg.what = MSG_TYPE_REMOVE_ALL;
		if (mEditTextHandler != null)
			mEditTextHandler.sendMessage(msg);
	}

	public void notifyClearTextContent(int tag) {
		Message msg = new Message();
		msg.what = MSG_TYPE_CLEAR;
		msg.arg1 = tag;
		if (mEditTextHandler != null)
			mEditTextHandler.sendMessage(msg);
	}

	public void notifyRequestFocus(int tag) {
		Message msg = new Message();
		msg.what = MSG_TYPE_REQUEST_FOCUS;
		msg.arg1 = tag;
		if (mEditTextHandler != null)
			mEditTextHandler.sendMessage(msg);
	}

	public void notifySetVisible(int tag) {
		Message msg = new Message();
		msg.what = MSG_TYPE_VISIBLE;
		msg.arg1 = tag;
		if (mEditTextHandler != null)
			mEditTextHandler.sendMessage(msg);
	}

	public void notifySetInvisible(int tag) {
		Message msg = new Message();
		msg.what = MSG_TYPE_INVISIBLE;
		msg.arg1 = tag;
		if (mEditTextHandler != null)
			mEditTextHandler.sendMessage(msg);
	}

	/**
	 * The string rides in msg.obj and must be non-null, because setTextContentByTag calls toString
	 * on it.
	 */
	public void notifySetContentByTag(int edit_tag, String content) {
		Message msg = new Message();
		msg.what = MSG_TYPE_SET_CONTENT;
		msg.arg1 = edit_tag;
		msg.obj = content;
		if (mEditTextHandler != null)
			mEditTextHandler.sendMessage(msg);
	}

	public void notifySetHintContentByTag(int edit_tag, String content) {
		Message msg = new Message();
		msg.what = MSG_TYPE_SET_HINT_CONTENT;
		msg.arg1 = edit_tag;
		msg.obj = content;
		if (mEditTextHandler != null)
			mEditTextHandler.sendMessage(msg);
	}

	/**
	 * Does nothing for a tag that has not been shown. Focus is cleared before the visibility
	 * changes.
	 */
	private void setVisibleByTag(int tag) {
		if (mManager.containsKey(tag)) {
			EditText et = mManager.get(tag);
			if (et != null) {
				et.clearFocus();
				et.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Makes the field focusable in both modes before requesting focus, then asks the input method
	 * to show the keyboard for it with no flags.
	 */
	private void requestFocusByTag(int tag) {
		if (mManager.containsKey(tag)) {
			EditText et = mManager.get(tag);
			if (et != null) {
				et.setFocusable(true);
				et.setFocusableInTouchMode(true);
				et.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et, 0);
			}
		}

	}

	/**
	 * INVISIBLE hides the field but keeps its space in the layout. Focus is cleared first.
	 */
	private void setInvisibleByTag(int tag) {
		if (mManager.containsKey(tag)) {
			EditText et = mManager.get(tag);
			if (et != null) {
				et.clearFocus();
				et.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * A null content throws NullPointerException here on the handler thread.
	 */
	private void setTextContentByTag(int tag, String content) {
		if (mManager.containsKey(tag)) {
			EditText et = mManager.get(tag);
			if (et != null) {
				et.setText(content.toString());
			}
		}
	}

	private void setHintContentByTag(int tag, String content) {
		if (mManager.containsKey(tag)) {
			EditText et = mManager.get(tag);
			if (et != null) {
				et.setHint(content.toString());
			}
		}
	}

	/**
	 * Gets pixel geometry first, so a tag outside 0..16 throws ArrayIndexOutOfBoundsException
	 * before any view is added.
	 */
	private void showEditText(int tag) {
		final EditTextInfo info = getTextInfo(tag);

		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);

		// Each call adds its own full-width vertical LinearLayout on top of the Activity content,
		// and the field's margins are measured inside it.
		mActivity.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		final EditText et = new EditText(mContext);
		et.setBackgroundColor(Color.TRANSPARENT);
		et.setSingleLine();
		et.setTextSize(info.textSize);
		et.setImeOptions(EditorInfo.IME_ACTION_DONE);
		et.setTextColor(Color.WHITE);
		et.setSingleLine(true);
		// Enter on key-up clears focus, toggles the soft keyboard and consumes the event. Enter
		// key-down and all other keys return false, so normal handling goes on.
		et.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (KeyEvent.KEYCODE_ENTER == keyCode
						&& event.getAction() == KeyEvent.ACTION_UP) {
					et.clearFocus();
					InputMethodManager im = (InputMethodManager) mActivity
							.getSystemService(Context.INPUT_METHOD_SERVICE);  
					im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);  
				} else {
					return false;
				}
				return true;
			}
		});
		// Float sizes are truncated to whole pixels.
		LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
				(int) info.textWidth, (int) info.textHeight);
		editTextParams.leftMargin = (int) info.textPosMarginLeft;
		// Centres the field on the table's top ratio. Example: top 1014.7 and height 140.2 give a
		// margin of 1014.7 - 70.1 = 944.6, stored as 944.
		editTextParams.topMargin = (int) (info.textPosMarginTop - (info.textHeight / 2.0f));

		layout.addView(et, editTextParams);

		// Sets keyboard type and maximum character count per tag. Tags 0, 2, 3 and 7 are numeric
		// with 11 characters. Password tags allow 16. Tags 4 and 16 allow 4, tags 12 to 15 allow
		// 10, and tag 8 is plain text with 20.
		switch (tag) {
		case TYPE_SET_ACCOUNT:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			break;
		case TYPE_SET_PASSWORD:
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		case TYPE_REGISTER_PHONE:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			break;
		case TYPE_REGISTER_RECOMMEND_PERSON:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			break;
		case TYPE_PHONE_VERIFY_CODE:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
			break;
		case TYPE_SET_PWD:
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		case TYPE_SET_PWD_TWICE:
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		case TYPE_REGISTER_INPUT_PHONE:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			break;
		case TYPE_ACCOUNT_MODIFY_NAME:
			et.setInputType(InputType.TYPE_CLASS_TEXT);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
			break;
		case TYPE_ACCOUNT_VERIFY_PWD:
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		case TYPE_ACCOUNT_SET_PWD:
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		case TYPE_ACCOUNT_CONFIRM_PWD:
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		case TYPE_BANK_WITHDRAW_MONEY:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
			break;
		case TYPE_BANK_CHARGE_MONEY:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
			break;
		case TYPE_SAFEBOX_WITHDRAW_MONEY:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
			break;
		case TYPE_SAFEBOX_CHARGE_MONEY:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
			break;
		case TYPE_ROOM_SEARCH:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
			break;

		default:
			break;
		}

		// The new layout is already on screen, so the old field and its layout for the same tag
		// are detached before put overwrites the map entry.
		if (mManager.containsKey(tag)) {
			removeEditText(tag);
		}
		mManager.put(tag, et);

		Log.e("DEBUG", "add type = " + tag);
	}

	/**
	 * Detaches the field and then its wrapping layout from the content view, but leaves the map
	 * entry in place. A second call finds no parent and does nothing.
	 */
	private void removeEditText(int tag) {
		if ((mManager != null) && (mManager.containsKey(tag))) {
			EditText et = mManager.get(tag);
			// Read before any null check, so a null map value would throw here.
			LinearLayout layout = (LinearLayout) (et.getParent());
			if (et != null && layout != null) {
				Log.e("DEBUG", "remove type = " + tag);
				et.clearFocus();
				layout.removeView(et);
				layout.clearFocus();
				((ViewGroup) (layout.getParent())).removeView(layout);
			}
		}
	}

	/**
	 * Reads on the caller's thread, so it can miss a set or clear still waiting in the handler
	 * queue.
	 */
	public String getTextContentByTag(int tag) {
		// An unknown tag, or a call before init, returns an empty string.
		String result = "";
		if (mManager != null && mManager.containsKey(tag)) {
			EditText et = mManager.get(tag);
			// A tag that is present but maps to null returns null instead of an empty string.
			result = null;
			if (et != null) {
				result = et.getText().toString();
			}
		}

		return result;
	}

	/**
	 * Public and runs at once on the caller's thread, unlike notifyClearTextContent, which routes
	 * through the handler.
	 */
	public void clearTextContentByTag(int edit_tag) {
		if (mManager.containsKey(edit_tag)) {
			EditText et = mManager.get(edit_tag);
			if (et != null) {
				et.clearFocus();
				et.setText("");
			}
		}
	}

	/**
	 * Safe to iterate without an explicit copy, because removeEditText never changes the map.
	 * Entries stay, so later calls can still reach detached fields.
	 */
	public void removeAllEditText() {
		Set<Map.Entry<Integer, EditText>> set = mManager.entrySet();
		Iterator<Map.Entry<Integer, EditText>> iter = set.iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, EditText> entry = iter.next();
			int key = entry.getKey();
			EditText value = entry.getValue();
			if (value != null)
				removeEditText(key);
		}
	}

	private EditTextInfo getTextInfo(int tag) {
		// Example: a 1080x1920 screen is type 1, so tag 0 gives width 1080 × 0.7582 ≈ 818.9,
		// height 1920 × 0.073 ≈ 140.2, left 1080 × 0.2526 ≈ 272.8 and top 1920 × 0.5285 ≈ 1014.7.
		float width = screenWidth * textEditInfos[currScreenType][tag][1];
		float height = gameGLHeight * textEditInfos[currScreenType][tag][2];
		float left = screenWidth * textEditInfos[currScreenType][tag][3];
		float top = gameGLHeight * textEditInfos[currScreenType][tag][4];
		float size = this.fontSizeScaleFactor * textEditInfos[currScreenType][tag][5];
		return new EditTextInfo(tag, width, height, left, top, size);
	}
}
