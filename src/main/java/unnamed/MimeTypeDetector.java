package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.apache.tika.detect.Detector;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MediaType;

/**
 * Detects a document's media type from its bytes (and the metadata hints) with the given Tika
 * detector.
 */
public class MimeTypeDetector {

    private final Detector detector;

    public MimeTypeDetector(Detector detector) {
        this.detector = detector;
    }

    public MediaType detect(InputStream input, Metadata metadata) throws IOException {
        return detector.detect(input, metadata);
    }
}
