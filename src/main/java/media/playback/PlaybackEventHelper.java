/*
 * Supplies an empty static body for each playback event callback, each taking the receiving
 * listener and an event time ahead of the event's own values. Because every body is empty, a call
 * returns at once, changes no state and accepts null arguments without throwing, so call order
 * between them never matters. The methods share no fields. As static members they can't be
 * overridden, so a method with the same signature in a subclass only hides them.
 */
package media.playback;

import decoder.DecoderCounters;
import decoder.DecoderReuseEvaluation;

import io.bidmachine.media3.common.PlaybackException;
import io.bidmachine.media3.exoplayer.audio.AudioSink;

import java.util.List;

import loading.LoadEventInfo;
import loading.MediaLoadData;

import player.DecoderInfo;
import player.DeviceInfo;
import player.MediaItem;
import player.MediaMetadata;
import player.PlaybackParameters;
import player.Player;
import player.Tracks;
import player.VideoCodecInfo;

import text.CueGroup;

/** No-op default implementations of the {@link PlaybackEventListener} callbacks. */
public abstract class PlaybackEventHelper {

    /**
     * reason is an int code with no check; any value returns without effect, so callers need not
     * validate it before forwarding.
     */
    public static void onTimelineChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, int reason) {
    }

    /**
     * mediaItem may be null here without harm, since the body never reads it.
     */
    public static void onMediaItemTransition(
            PlaybackEventListener listener,
            PlaybackEventListener.EventTime eventTime,
            MediaItem mediaItem,
            int reason) {
    }

    public static void onMediaMetadataChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, MediaMetadata mediaMetadata) {
    }

    /**
     * tracks is not inspected, so an empty Tracks and a populated one are handled alike.
     */
    public static void onTracksChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, Tracks tracks) {
    }

    /**
     * Takes the same arguments as onLoadingChanged below; a caller can invoke both for one change,
     * in either order, because neither has side effects.
     */
    public static void onIsLoadingChanged(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, boolean isLoading) {
    }

    public static void onLoadingChanged(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, boolean isLoading) {
    }

    /**
     * Carries playWhenReady and playbackState together, whereas onPlaybackStateChanged and
     * onPlayWhenReadyChanged below split them; dispatching both forms for one change is harmless.
     */
    public static void onPlayerStateChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime,
            boolean playWhenReady, int playbackState) {
    }

    public static void onPlaybackStateChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime,
            int playbackState) {
    }

    /**
     * reason accompanies the flag here; a false playWhenReady and a true one are handled the same
     * way.
     */
    public static void onPlayWhenReadyChanged(
            PlaybackEventListener listener,
            PlaybackEventListener.EventTime eventTime,
            boolean playWhenReady,
            int reason) {
    }

    public static void onPlaybackParametersChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    /**
     * The suppression reason is an int code taken as is; no mapping to a named state happens here.
     */
    public static void onPlaybackSuppressionChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, int playbackSuppressionReason) {
    }

    public static void onIsPlayingChanged(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, boolean isPlaying) {
    }

    public static void onRepeatModeChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime,
            int repeatMode) {
    }

    public static void onShuffleModeChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, boolean shuffleModeEnabled) {
    }

    public static void onSkipSilenceEnabledChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, boolean skipSilenceEnabled) {
    }

    /**
     * The error is neither rethrown nor logged, so a PlaybackException passed here goes no further
     * unless the caller also reports it elsewhere.
     */
    public static void onPlayerError(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, PlaybackException error) {
    }

    /**
     * Takes nothing but the event time; calling it releases nothing by itself.
     */
    public static void onPlayerReleased(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime) {
    }

    public static void onPositionDiscontinuity(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, int reason) {
    }

    /**
     * Start, completion, cancel and error of a load each get their own hook with the same
     * LoadEventInfo and MediaLoadData pair, so one load can be traced across them.
     */
    public static void onLoadStarted(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void onLoadCompleted(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void onLoadCanceled(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                                      MediaLoadData mediaLoadData) {
    }

    /**
     * Only this load hook adds retryCount, and the count is not compared against any limit here.
     */
    public static void onLoadError(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                                   MediaLoadData mediaLoadData, int retryCount) {
    }

    /**
     * droppedFrames is long and elapsedMs int, the reverse of onDroppedFrames below (int count,
     * long elapsedMs); a caller holding an int count and a long duration fits the latter.
     */
    public static void onDroppedVideoFrames(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime,
                                            long droppedFrames, int elapsedMs) {
    }

    // VideoSize

    public static void onVideoSizeChanged(PlaybackEventListener listener,
                                          PlaybackEventListener.EventTime eventTime, int width, int height, boolean l) {
    }

    /**
     * Adds unappliedRotationDegrees and pixelWidthHeightRatio to the width and height; for
     * example, 1920, 1080, 90, 1.0f is accepted and dropped.
     */
    public static void onVideoSizeAndRatioChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    public static void onSurfaceSizeChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, int width, int height) {
    }

    /**
     * output is typed Object, so any render target or null is accepted.
     */
    public static void onRenderedFirstFrame(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime,
                                            Object output, long renderTimeMs) {
    }

    /**
     * volume is not clamped, so a value of any sign returns the same way.
     */
    public static void onVolumeChanged(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, float volume) {
    }

    // Audio

    public static void onAudioEnabled(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * Shorter form without the initialized timestamp; onAudioDecoderInitializedDetailed takes both
     * timestamp and duration.
     */
    public static void onAudioDecoderInitialized(
            PlaybackEventListener listener,
            PlaybackEventListener.EventTime eventTime,
            String decoderName,
            long initializationDurationMs) {
    }

    public static void onAudioDecoderInitializedDetailed(
            PlaybackEventListener listener,
            PlaybackEventListener.EventTime eventTime,
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs) {
    }

    public static void onAudioInputFormatChanged(
            PlaybackEventListener listener,
            PlaybackEventListener.EventTime eventTime,
            io.bidmachine.media3.common.a_2 format,
            DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    /**
     * The single long position is taken as is, with no unit conversion.
     */
    public static void onAudioPositionAdvancing(PlaybackEventListener listener,
                                                PlaybackEventListener.EventTime eventTime, long positionUs) {
    }

    /**
     * The three measurements of one underrun arrive together, and none is checked against another.
     */
    public static void onAudioUnderrun(PlaybackEventListener listener,
                                       PlaybackEventListener.EventTime eventTime,
                                       int bufferSize,
                                       long bufferSizeMs,
                                       long elapsedSinceLastFeedMs) {
    }

    public static void onAudioDecoderReleased(PlaybackEventListener listener,
                                              PlaybackEventListener.EventTime eventTime, String decoderName) {
    }

    public static void onAudioDisabled(PlaybackEventListener listener,
                                       PlaybackEventListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * The session id int is not validated, so any value is accepted.
     */
    public static void onAudioSessionIdChanged(PlaybackEventListener listener,
                                               PlaybackEventListener.EventTime eventTime, int audioSessionId) {
    }

    public static void onAudioSinkError(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, Exception audioSinkError) {
    }

    /**
     * Add and remove are independent: removing a listener never added, or adding one twice,
     * returns the same way, since no list is kept.
     */
    public static void onAudioSinkListenerAdded(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, AudioSink.a_2 audioSinkListener) {
    }

    public static void onAudioSinkListenerRemoved(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, AudioSink.a_2 audioSinkListener) {
    }


    // Decoder

    public static void onDecoderCountersChanged(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    /**
     * Codec errors are typed as plain Exception, so any failure can be passed without wrapping.
     */
    public static void onAudioCodecError(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, Exception audioCodecError) {
    }

    /**
     * Shorter form of onVideoDecoderInitializedDetailed, which adds the initialized timestamp
     * before the duration.
     */
    public static void onVideoDecoderInitialized(
            PlaybackEventListener listener,
            PlaybackEventListener.EventTime eventTime,
            String decoderName,
            long initializationDurationMs) {
    }

    public static void onVideoInputFormatChanged(
            PlaybackEventListener listener,
            PlaybackEventListener.EventTime eventTime,
            io.bidmachine.media3.common.a_2 format,
            DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void onDroppedFrames(PlaybackEventListener listener,
                                       PlaybackEventListener.EventTime eventTime, int count, long elapsedMs) {
    }

    public static void onVideoCodecError(PlaybackEventListener listener,
                                         PlaybackEventListener.EventTime eventTime,
                                         Exception videoCodecError) {
    }

    /**
     * The VideoCodecInfo hook and the DecoderInfo hook below coexist, so a caller holding either
     * type has a matching hook.
     */
    public static void onVideoCodecInfoChanged(
            PlaybackEventListener listener,
            PlaybackEventListener.EventTime eventTime,
            VideoCodecInfo videoCodecInfo
    ) {
    }

    public static void onVideoDecoderInfoChanged(
            PlaybackEventListener listener,
            PlaybackEventListener.EventTime eventTime,
            DecoderInfo decoderInfo
    ) {
    }

    public static void onVideoDecoderInitializedDetailed(
            PlaybackEventListener listener,
            PlaybackEventListener.EventTime eventTime,
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs) {
    }

    public static void onVideoDisabled(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void onVideoDecoderReleased(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, String decoderName) {
    }

    // Commands

    public static void onAvailableCommandsChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, Player.Commands availableCommands) {
    }

    // Text

    public static void onCuesChanged(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, CueGroup cues) {
    }

    /**
     * Takes a raw List rather than the CueGroup of onCuesChanged; an empty or null list is
     * accepted.
     */
    public static void onCues(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, List cues) {
    }

    /**
     * volume and muted are independent, so muted true with a nonzero volume is not reconciled
     * here.
     */
    public static void onDeviceVolumeChanged(
            PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, int volume, boolean muted) {
    }

    /**
     * Only the event time is passed, so no seek position is available to this hook.
     */
    public static void onSeekProcessed(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime) {
    }

    public static void onDeviceInfoChanged(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, DeviceInfo deviceInfo) {
    }

    // DRM

    public static void onDrmKeysLoaded(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime) {
    }

    public static void onDrmKeysRemoved(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime) {
    }

    public static void onDrmKeysRestored(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime) {
    }

    /**
     * Two overloads share this name: a call with an extra int state binds to the next one, a call
     * without it to this one; both are empty, so either choice behaves the same at run time.
     */
    public static void onDrmSessionAcquired(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime) {
    }

    public static void onDrmSessionAcquired(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, int state) {
    }

    /**
     * error is an Exception rather than a PlaybackException, so DRM failures can be passed without
     * wrapping.
     */
    public static void onDrmSessionManagerError(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime, Exception error) {
    }

    /**
     * Release takes no session detail beyond the event time, matching the key loaded, removed and
     * restored hooks.
     */
    public static void onDrmSessionReleased(PlaybackEventListener listener, PlaybackEventListener.EventTime eventTime) {
    }


}
