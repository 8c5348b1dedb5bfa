package com.amap.shiva.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XxteaCipherTest {

    @Test
    public void encryptsReportContentAsXxteaBase64() {
        // "hello", its zero byte and two pad bytes of 2, as two little-endian words, under a 16-byte key.
        assertEquals("sh5jkjMi4Ok=", XxteaCipher.encryptBase64("hello", "0123456789abcdef", false));
        assertEquals("sh5jkjMi4Ok%3D", XxteaCipher.encryptUrl("hello", "0123456789abcdef"));
    }
}
