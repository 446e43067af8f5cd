// Stands in for FirebaseRemoteConfigSettings (f.e.d.y.o) and its Builder (o.b).
package f.e.d.y;

public class o {
    public final long minimumFetchIntervalInSeconds;

    public o(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class b {
        private long minimumFetchIntervalInSeconds;

        // setMinimumFetchIntervalInSeconds
        public b d(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        // build
        public o c() {
            return new o(minimumFetchIntervalInSeconds);
        }
    }
}
