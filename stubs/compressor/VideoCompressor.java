// Stand-in for the video compressor library (no registry serves one): only the listener type that
// the app's upload service implements. VideoCompressTask (stubs/compression) reports to it.
package compressor;

public class VideoCompressor {

    public interface CompressionListener {
        void onStart();

        void onSuccess(String outputPath);

        void onFailure();

        void onProgress(float percent);
    }
}
