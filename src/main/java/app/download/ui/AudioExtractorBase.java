/*
 * Copies the audio of an mp4 video into a new MPEG-4 file, moving the encoded samples across
 * without re-encoding them. convert checks the extension and starts an AsyncTask that works in
 * three steps. First it shows a progress dialog. Then, on a background thread, extractAudio moves
 * audio samples from a MediaExtractor into a MediaMuxer. Finally it dismisses the dialog and, if
 * the copy succeeded, posts a done toast. The converted flag carries the background result to
 * onPostExecute, and failures at each stage are reported through the subclass's onConversionError.
 */
package app.download.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.pages.ConversionResultHandler;
import app.pages.DoneToast;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

public abstract class AudioExtractorBase {
    public Context context;

    public AudioExtractorBase(Context context) {
        this.context = context;
    }

    /**
     * A null context returns without starting a task and without calling onConversionError.
     */
    public void convert(String path, String audioOutputFile) {
        if (context == null) {
            return;
        }
        // Takes everything from the last dot onward, so "clip.mp4" gives ".mp4" and any extension
        // containing "mp4" passes. A path with no dot has no extension and is not supported.
        int dot = path.lastIndexOf(".");
        String extn = dot < 0 ? "" : path.substring(dot);
        if (!extn.contains("mp4")) {
            Toast.makeText(context, "Oopss! File format not supported.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Trim values of -1 mean no trimming, because extractAudio only seeks when trimStart > 0
        // and only stops early when trimEnd > 0. The two flags keep audio tracks and drop video
        // tracks.
        AudioExtractTask audioExtractTask = new AudioExtractTask(
                context,
                path,
                audioOutputFile, // save path
                -1,
                -1,
                true,
                false
        );
        audioExtractTask.execute();
    }

    /**
     * Also called from doInBackground and extractAudio, so implementations can run on the
     * background thread, not only on the main thread.
     */
    public abstract void onConversionError();

    public class AudioExtractTask extends AsyncTask<Void, Void, Void> {
        public boolean keepAudio;
        public boolean keepVideo;
        public Context context;
        /**
         * Both trim values are in milliseconds and are multiplied by 1000 to match the extractor's
         * microsecond sample times, so 1500 ms becomes 1,500,000 µs.
         */
        public int trimEnd;
        public int trimStart;
        public String inputPath;
        public String outputPath;
        public ProgressDialog progressDialog;

        public AudioExtractTask(
                Context context,
                String input,
                String output,
                int trimStart,
                int trimEnd,
                boolean extractAudio,
                boolean extractVideo
        ) {
            this.context = context;
            inputPath = input;
            outputPath = output;
            this.trimStart = trimStart;
            this.trimEnd = trimEnd;
            this.keepAudio = extractAudio;
            this.keepVideo = extractVideo;
        }

        /**
         * Set on the background thread and read in onPostExecute; it stays false when extractAudio
         * fails, so no done toast appears.
         */
        public boolean converted = false;

        @Override
        public void onPreExecute() {
            try {
                if (context != null) {

                    progressDialog = new ProgressDialog(context);
                    progressDialog.setTitle("Converting video to mp3");
                    progressDialog.setMessage("Processing...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            } catch (Exception e) {
                onConversionError();
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                converted = extractAudio(
                        inputPath,
                        outputPath,
                        trimStart,
                        trimEnd,
                        keepAudio,
                        keepVideo
                );
            } catch (IOException e) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ee) {
                }
                onConversionError();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void nothing) {
            super.onPostExecute(nothing);
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            try {
                if (converted) {
                    // The enclosing object must also be a ConversionResultHandler with an attached
                    // fragment; otherwise the cast or the getActivity call throws, and the catch
                    // below reports an error.
                    ConversionResultHandler self = (ConversionResultHandler) AudioExtractorBase.this;
                    self.fragment.getActivity().runOnUiThread(new DoneToast(self));
                }
            } catch (Exception e) {
                onConversionError();
            }
        }

        public final boolean extractAudio(
                String inputPath,
                String outputPath,
                int trimStart,
                int trimEnd,
                boolean keepAudio,
                boolean keepVideo
        ) throws IOException {
            try {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(inputPath);
                int trackCount = extractor.getTrackCount();
                MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

                // Maps each source track index to its muxer track index, which differ because the
                // muxer numbers only the selected tracks. For example, with video at 0 and audio
                // at 1, audio maps 1 to 0.
                HashMap<Integer, Integer> indexMap = new HashMap(trackCount);
                int bufferSize = -1;
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    boolean selectCurrentTrack = false;
                    if (mime.startsWith("audio/") && keepAudio) {
                        selectCurrentTrack = true;
                    } else if (mime.startsWith("video/") && keepVideo) {
                        selectCurrentTrack = true;
                    }
                    if (selectCurrentTrack) {
                        extractor.selectTrack(i);
                        int dstIndex = muxer.addTrack(format);
                        indexMap.put(i, dstIndex);
                        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                            int newSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                            // Keeps the largest KEY_MAX_INPUT_SIZE among the selected tracks, so
                            // the single shared buffer can hold a sample from any of them.
                            bufferSize = newSize > bufferSize ? newSize : bufferSize;
                        }
                    }
                }
                if (bufferSize < 0) {
                    // Falls back to 1,048,576 bytes when no selected track declares a maximum
                    // input size.
                    bufferSize = 1 * 1024 * 1024;
                }
                android.media.MediaMetadataRetriever mediaMetadataRetriever = new android.media.MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(inputPath);
                // The rotation is copied into the muxer's orientation hint, which has to be set
                // before muxer.start(). A file without a rotation value returns null and skips
                // this step.
                String degreesStr = mediaMetadataRetriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                mediaMetadataRetriever.release();
                if (degreesStr != null) {
                    int degrees = Integer.parseInt(degreesStr);
                    if (degrees >= 0) {
                        muxer.setOrientationHint(degrees);
                    }
                }
                if (trimStart > 0) {
                    // Seeks to a nearby sync sample rather than the exact time, so the output may
                    // begin slightly away from trimStart.
                    extractor.seekTo(trimStart * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                }
                ByteBuffer dstBuf = ByteBuffer.allocate(bufferSize);
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                // Started only after every addTrack call and the orientation hint, since the muxer
                // accepts neither once it has started.
                muxer.start();
                while (true) {
                    bufferInfo.offset = 0;
                    // A negative size means the extractor has no samples left, and that ends the
                    // copy loop.
                    bufferInfo.size = extractor.readSampleData(dstBuf, 0);
                    if (bufferInfo.size < 0) {
                        Log.d("AudioExtractor", "Saw input EOS.");
                        bufferInfo.size = 0;
                        break;
                    } else {
                        bufferInfo.presentationTimeUs = extractor.getSampleTime();
                        // With trimEnd 5000, the loop stops at the first sample timed after
                        // 5,000,000 µs, whichever track that sample belongs to.
                        if (trimEnd > 0 && bufferInfo.presentationTimeUs > trimEnd * 1000) {
                            Log.d("AudioExtractor", "The current sample is over the trim end time.");
                            break;
                        } else {
                            bufferInfo.flags = extractor.getSampleFlags();
                            int trackIndex = extractor.getSampleTrackIndex();
                            // The extractor returns samples only from tracks selected above, and
                            // each of those has an entry in indexMap.
                            muxer.writeSampleData(indexMap.get(trackIndex), dstBuf, bufferInfo);
                            extractor.advance();
                        }
                    }
                }
                // stop() finalizes the MPEG-4 file, so the output is complete only once this line
                // has run.
                muxer.stop();
                muxer.release();
                extractor.release();
                return true;
            } catch (Exception e) {
                e.getMessage();
                // This runs on the background thread and returns false, which leaves converted
                // unset so the done toast is skipped.
                onConversionError();
                return false;
            }
        }
    }
}
