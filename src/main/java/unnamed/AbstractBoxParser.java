/*
 * Reads one box header from a DataSource and hands the rest of the box to an object built by the
 * subclass's createBox. parseBox reads the 8-byte size-and-type header into a per-thread buffer,
 * widens it for a 64-bit size or a 16-byte uuid user type, works out the content length, then
 * passes the rewound buffer to the box's parse. If the source ends before a full header, the
 * position is restored and EOFException is thrown.
 */
package unnamed;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.DataSource;

import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public abstract class AbstractBoxParser implements BoxParser {
    private static Logger log = Logger.getLogger(AbstractBoxParser.class.getName());
    /**
     * One buffer per thread, so threads sharing this parser don't overwrite each other's header
     * bytes; 32 bytes fit the largest header read here, 8 + 8 + 16.
     */
    ThreadLocal<ByteBuffer> buffers = new ThreadLocal<ByteBuffer>() {
        @Override
        protected ByteBuffer initialValue() {
            return ByteBuffer.allocate(32);
        }
    };

    public abstract Box createBox(String type, byte[] userType, String parent);

    @Override
    public Box parseBox(DataSource dataSource, Container parent) throws IOException {
        // Kept so a partial header read can be undone before the EOFException.
        long offset = dataSource.position();
        ((Buffer) this.buffers.get()).rewind().limit(8);

        int bytesRead;
        // Repeats until all 8 header bytes are read or a negative count signals the end of data.
        do {
            bytesRead = dataSource.read(this.buffers.get());
            if (!this.buffers.get().hasRemaining()) {
                ((Buffer) this.buffers.get()).rewind();
                long size = BoxFieldReader.readUInt32(this.buffers.get());
                long headerSize = 8L;
                byte[] userType = null;
                // Sizes 0 and 1 are markers handled below; 2 to 7 cannot even hold the 8-byte
                // header, so parsing stops with null.
                if (size < 8L && size > 1L) {
                    log.severe("Plausibility check failed: size < 8 (size = " + size + "). Stop parsing!");
                    return null;
                }

                String boxType = BoxFieldReader.readFourCc(this.buffers.get());
                long contentSize;
                // The real size follows as 8 more bytes at 8..15 and counts the whole 16-byte
                // header, e.g. 1000 leaves 984 content bytes.
                if (size == 1L) {
                    ((Buffer) this.buffers.get()).limit(16);
                    dataSource.read(this.buffers.get());
                    ((Buffer) this.buffers.get()).position(8);
                    contentSize = BoxFieldReader.readUInt64(this.buffers.get()) - 16L;
                } else {
                    // A size of 0 means the box runs to the end of the data source.
                    if (size == 0L) {
                        size = dataSource.size();
                        // Content then runs from the current position to the end, e.g. a 1000-byte
                        // source whose header ends at 208 leaves 792.
                        headerSize = dataSource.position();
                    }
                    contentSize = size - headerSize;
                }

                if ("uuid".equals(boxType)) {
                    ((Buffer) this.buffers.get()).limit(this.buffers.get().limit() + 16);
                    dataSource.read(this.buffers.get());
                    userType = new byte[16];

                    // After the read the position sits at the new limit, so the user type is the
                    // 16 bytes just before it.
                    for (int i = this.buffers.get().position() - 16; i < this.buffers.get().position(); ++i) {
                        userType[i - (this.buffers.get().position() - 16)] = this.buffers.get().get(i);
                    }

                    contentSize -= 16L;
                }

                // A parent that is not itself a Box is passed on as the empty type.
                Box box = this.createBox(boxType, userType, parent instanceof Box ? ((Box) parent).getType() : "");
                box.setParent(parent);
                ((Buffer) this.buffers.get()).rewind();
                box.parse(dataSource, this.buffers.get(), contentSize, this);
                return box;
            }
        } while (bytesRead >= 0);

        dataSource.position(offset);
        throw new EOFException();
    }
}
