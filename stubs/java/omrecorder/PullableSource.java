// Stand-in for omrecorder (omrecorder.PullableSource): a microphone source described by its AudioRecordConfig.
package omrecorder;

public interface PullableSource {

    class Default implements PullableSource {
        private final AudioRecordConfig config;

        public Default(AudioRecordConfig config) {
            this.config = config;
        }
    }
}
