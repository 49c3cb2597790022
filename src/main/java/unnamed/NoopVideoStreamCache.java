/*
 * Video stream cache that caches nothing: preloading only registers itself with the listener under
 * the URL's cache key, then reports failure.
 */
package unnamed;

public final class NoopVideoStreamCache extends VideoStreamCache {

    public NoopVideoStreamCache(VideoStreamCacheListener videoStreamCacheListener) {
        super(videoStreamCacheListener);
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean preload(String url) {
        String cacheMapId = VideoUrls.toCacheKey(url);
        VideoStreamCacheListener listener = (VideoStreamCacheListener) this.listenerRef.get();
        // Registration needs both a listener from the reference and a cache key; failure is
        // reported and false returned either way.
        if (listener != null && cacheMapId != null) {
            listener.registerCache(cacheMapId, this);
        }

        int logLevel = AdLogConfig.level;
        AdLog.debug("VideoStreamNoopCache is doing nothing.");
        notifyFailure(url, cacheMapId, "noop", "Noop cache is a noop.");
        return false;
    }
}
