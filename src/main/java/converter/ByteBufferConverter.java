/*
 * Wraps a byte array in a ByteBuffer without copying, so the buffer and the array share contents
 * and later writes to either show in the other. The options are ignored, and a null array throws
 * NullPointerException.
 */
package converter;

import options.ConvertOptions;

import java.nio.ByteBuffer;

/**
 * Converts byte[] to a ByteBuffer.
 */
public final class ByteBufferConverter implements Converter<byte[], ByteBuffer> {
    @Override
    public ByteBuffer convert(byte[] value, ConvertOptions options) {
        return toByteBuffer(value, options);
    }

    public ByteBuffer toByteBuffer(byte[] value, ConvertOptions options) {
        return ByteBuffer.wrap(value);
    }
}
