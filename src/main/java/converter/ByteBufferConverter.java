package converter;

import options.ConvertOptions;

import java.nio.ByteBuffer;

/**
 * Converts byte[] to a ByteBuffer.
 */
public final class ByteBufferConverter implements Converter<byte[], ByteBuffer> {
    @Override
    public ByteBuffer convert(byte[] value, ConvertOptions builder) {
        return toByteBuffer(value, builder);
    }

    public ByteBuffer toByteBuffer(byte[] value, ConvertOptions builder) {
        return ByteBuffer.wrap(value);
    }
}
