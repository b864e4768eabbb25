// Stand-in for the video compressor library's task (no registry serves one): it does not re-encode,
// it copies the input video to the output path on a worker thread and reports start, progress and
// the output path, or a failure when the input cannot be read.
package compression;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import compressor.VideoCompressor;

public class VideoCompressTask {
    private final String inputPath;
    private final String outputPath;
    private final VideoCompressor.CompressionListener listener;

    public VideoCompressTask(Context context, String inputPath, String outputPath, VideoCompressor.CompressionListener listener) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.listener = listener;
    }

    public void start() {
        new Thread(() -> {
            listener.onStart();
            try {
                Files.copy(new File(inputPath).toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                listener.onFailure();
                return;
            }
            listener.onProgress(100f);
            listener.onSuccess(outputPath);
        }).start();
    }
}
