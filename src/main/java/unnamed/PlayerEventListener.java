package unnamed;

public interface PlayerEventListener {
    void onVolumeChanged(float newVolume);
    void onRepeatModeChanged(int newRepeatMode);
    void onLoadingChanged(boolean isLoading);
    void onPlaybackStateChanged(int newState);
    void onPositionDiscontinuity(int reason, int oldPositionMs);
    void onIsPlayingChanged(boolean isPlaying);
    void onShuffleModeChanged(boolean newShuffleMode);
    void onPlayerError(PlayerError error);
    void onTracksChanged(PlayerTracks tracks);
    void onMediaMetadataChanged(MediaMetadataInfo mediaMetadata);
    void onTimelineChanged(TimelineInfo timeline, TimelineInfo manifest, int reason);
    void onPlaylistMetadataChanged(MediaMetadataInfo mediaMetatitle);
    void onEventsAvailable(int events);
    void onMediaItemTransition(MediaItemInfo mediaItem, int reason);
    void onAudioAttributesChanged(TrackTypeList audioAttributes);
    void onPlaybackParametersChanged(PlaybackParametersInfo playbackParameters, int reason);
    void onDeviceInfoChanged(DeviceInfoData deviceInfo);
    void onPlayWhenReadyChanged(boolean playWhenReady, int reason);
    void onVideoSizeChanged(VideoSizeInfo videoSize);
    void onPlaybackSuppressionReasonChanged(boolean isSuppressed, int reason);
}
