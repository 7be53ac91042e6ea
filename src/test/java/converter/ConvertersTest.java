/*
 * Checks two converters. ByteBufferConverter wraps the given byte array, and StringConverter
 * returns the text a RawValue holds.
 */
package converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.ByteBuffer;

import data.RawValue;

import org.junit.Test;

public class ConvertersTest {
    @Test
    public void bytesAreWrappedAndRawValuesGiveTheirText() {
        byte[] bytes = {1, 2, 3};
        ByteBuffer buffer = new ByteBufferConverter().convert(bytes, null);

        // assertSame on the backing array shows the array was wrapped, not copied, and 3 remaining
        // shows the buffer covers all of it.
        assertSame(bytes, buffer.array());
        assertEquals(3, buffer.remaining());
        assertEquals("42", new StringConverter().convert(new RawValue("42"), null));
    }
}
