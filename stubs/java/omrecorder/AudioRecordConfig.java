// Stand-in for omrecorder (omrecorder.AudioRecordConfig): the settings a pullable microphone source is made with.
package omrecorder;

public interface AudioRecordConfig {

    class Default implements AudioRecordConfig {
        private final int audioSource;
        private final int audioEncoding;
        private final int channelPositionMask;
        private final int frequency;

        public Default(int audioSource, int audioEncoding, int channelPositionMask, int frequency) {
            this.audioSource = audioSource;
            this.audioEncoding = audioEncoding;
            this.channelPositionMask = channelPositionMask;
            this.frequency = frequency;
        }
    }
}
