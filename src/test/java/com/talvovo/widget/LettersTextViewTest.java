package com.talvovo.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LettersTextViewTest {

    @Test
    public void nullTextClearsTheView() {
        LettersTextView view = new LettersTextView(RuntimeEnvironment.getApplication());
        view.setText("取消");
        view.setText(null);
        assertEquals("", view.getText().toString());
    }
}
