/*
 * Drives the two ways Lua gets text from the player. One is a modal EditTextDialog opened through
 * AppActivityHandler.show_edit_text; the other is inline fields that EditTextInterface adds,
 * fills, hides and removes by an integer tag. Each call is made as Lua would make it and is
 * followed by Launch.idle before the views are inspected. What the dialog sends back to Lua is
 * read from Launch.lua as strings of the form call, function id, text.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.game.appActivity.R;
import com.game.casino.Launch;
import com.valtavik.core.helper.EditTextInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextEntryTest {

    private AppActivity app;

    @Before
    public void setUp() throws Exception {
        app = Launch.start();
    }

    /**
     * Opens a dialog with input type 0 and a 20-character cap; callback is the Lua function id the
     * answer goes to. Returns the dialog Robolectric saw shown last.
     */
    private EditTextDialog showDialog(String text, int callback) {
        AppActivityHandler.show_edit_text(text, 0, 20, callback);
        Launch.idle();
        return (EditTextDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogSendsTheTypedTextOnTheButtonOrATouchOutside() {
        EditTextDialog dialog = showDialog("hello", 7);
        EditText field = dialog.findViewById(R.id.editText1);
        assertEquals("hello", field.getText().toString());
        field.setText("typed");
        // Clicking the button must close the dialog and send the field's current text, not the
        // text it opened with.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());

        dialog = showDialog("kept", 8);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP delivered to the dialog at (1, 1) must also close it, sending the text it
        // opened with.
        dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(dialog.isShowing());
        // Both answers arrive in order, each as call, then the function id, then the text.
        assertEquals(List.of("call 7 typed", "call 8 kept"), Launch.lua());
    }

    @Test
    public void dialogTakesTheInputTypeAndLengthCap() {
        AppActivityHandler.show_edit_text("", InputType.TYPE_CLASS_NUMBER, 4, 7);
        Launch.idle();
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.editText1);
        // Six digits go in and the cap of 4 keeps only the first four.
        field.setText("123456");
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
        assertEquals("1234", field.getText().toString());
    }

    private static Bitmap draw(View view) {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dialogFieldTextReadsOnTheField() {
        // Wide capitals put plenty of ink inside the field to compare.
        EditTextDialog dialog = showDialog("WWWWWW", 9);
        View decor = dialog.getWindow().getDecorView();
        EditText field = dialog.findViewById(R.id.editText1);
        Bitmap typed = draw(decor);
        field.setText("");
        Launch.idle();
        Bitmap empty = draw(decor);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        // Holds the largest luminance change between the two drawings inside the field's bounds,
        // scaled from 0 to 255. Dark text on a white field gives about 255, and text the same
        // shade as the field gives near 0, so a value above 128 means the text stands out from its
        // background.
        int contrast = 0;
        for (int x = at[0]; x < at[0] + field.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + field.getHeight(); y++) {
                contrast = Math.max(contrast,
                        Math.abs((int) (255 * (Color.luminance(typed.getPixel(x, y)) - Color.luminance(empty.getPixel(x, y))))));
            }
        }
        assertTrue("text against field: " + contrast, contrast > 128);
    }

    private EditText field(int tag) {
        EditTextInterface.addEditText(tag);
        Launch.idle();
        ViewGroup content = app.findViewById(android.R.id.content);
        // Each added field is expected to sit alone in a LinearLayout appended as the last child
        // of the content view, so the newest field is the first child of that layout.
        LinearLayout layout = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        return (EditText) layout.getChildAt(0);
    }

    @Test
    public void fieldsArePlacedFilledHiddenAndRemovedByTag() {
        // 320x470 px: height/width below 1.6, the first table. Tag 12 is an amount.
        EditText amount = field(12);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) amount.getLayoutParams();
        assertArrayEquals(new int[] {242, 34, 80, 105},
                new int[] {params.width, params.height, params.leftMargin, params.topMargin});
        assertEquals(InputType.TYPE_CLASS_NUMBER, amount.getInputType());

        // Twelve digits go in and ten are kept: the amount field is expected to cap its text at
        // 10.
        EditTextInterface.setTextContentByTag(12, "123456789012");
        EditTextInterface.setHintContentByTag(12, "amount");
        EditTextInterface.setEditTextInvisible(12);
        Launch.idle();
        assertEquals("1234567890", EditTextInterface.getTextContentByTag(12));
        assertEquals("amount", amount.getHint().toString());
        assertEquals(View.INVISIBLE, amount.getVisibility());

        // Visibility, clearing and focus are all queued and then checked after a single idle.
        EditTextInterface.setEditTextVisible(12);
        EditTextInterface.clearTextContentByTag(12);
        EditTextInterface.requestFocus(12);
        Launch.idle();
        assertEquals(View.VISIBLE, amount.getVisibility());
        assertEquals("", EditTextInterface.getTextContentByTag(12));
        assertTrue(amount.isFocused());

        EditText password = field(1);
        // Tag 1 is expected to be a password text field.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        EditTextInterface.removeEditText(12);
        Launch.idle();
        assertNull(amount.getParent());
        EditText account = field(0);
        // Must detach every field still present, here tags 1 and 0.
        EditTextInterface.removeAllEditText();
        Launch.idle();
        assertNull(password.getParent());
        assertNull(account.getParent());
        // A tag with no field is expected to read as the empty string.
        assertEquals("", EditTextInterface.getTextContentByTag(16));
    }
}
