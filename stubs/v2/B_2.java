// Stands in for Glide's ByteBuffer-backed MediaDataSource (obfuscated v2.B_2).
package v2;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class B_2 extends MediaDataSource {
    private final ByteBuffer buffer;

    public B_2(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] bytes, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        int count = (int) Math.min(size, buffer.limit() - position);
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        view.get(bytes, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
