package media.playback;

import android.os.Looper;

import bandwidth.BandwidthMeter;

import decoder.DecoderCounters;
import decoder.DecoderReuseEvaluation;

import io.bidmachine.media3.exoplayer.audio.AudioSink;
import io.bidmachine.media3.exoplayer.drm.h_2;
import io.bidmachine.media3.exoplayer.source.r_2;
import io.bidmachine.media3.exoplayer.source.s_2;

import java.util.List;

import player.Player;

/**
 * Implementations receive player events, bandwidth events and events from the other extended
 * interfaces, plus the decoder, audio and video callbacks declared below. setPlayer names the
 * player to observe.
 */
public interface PlaybackAnalyticsListener extends Player.Listener, s_2,
        BandwidthMeter.EventListener, h_2 {
    /**
     * Sets the player for which the listener is collecting analytics data.
     *
     * @param player The player being observed.
     * @param looper The looper passed along with the player.
     */
    void setPlayer(Player player, Looper looper);

    /** Adds a listener for the collected playback events. */
    void addListener(PlaybackEventListener listener);

    /** Releases any resources held by this class. */
    void release();

    /** Adds a listener for audio sink events. */
    void addAudioSinkListener(AudioSink.a_2 listener);

    /** Removes a listener for audio sink events. */
    void removeAudioSinkListener(AudioSink.a_2 listener);

    void onVideoEnabled(DecoderCounters counters);

    /**
     * Two separate values are passed: the moment initialization finished and how long it took,
     * both in milliseconds as named.
     */
    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs,
                                   long initializationDurationMs);

    void onVideoInputFormatChanged(io.bidmachine.media3.common.a_2 format,
                                   DecoderReuseEvaluation decoderReuseEvaluation);

    void onDroppedFrames(int count, long elapsedMs);

    void onVideoDisabled(DecoderCounters counters);

    void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

    void onVideoCodecError(Exception videoCodecError);

    void onVideoDecoderReleased(String decoderName);

    /**
     * output is typed Object, so any render target can be passed without this interface depending
     * on its type.
     */
    void onRenderedFirstFrame(Object output, long renderTimeMs);

    void onAudioEnabled(DecoderCounters counters);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs,
                                   long initializationDurationMs);

    void onAudioInputFormatChanged(io.bidmachine.media3.common.a_2 format,
                                   DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onAudioDecoderReleased(String decoderName);
    void onAudioDisabled(DecoderCounters counters);

    void onAudioSinkError(Exception audioSinkError);

    void onAudioCodecError(Exception audioCodecError);

    void onPlaybackFlagsChanged(int playWhenReady, int playbackState, boolean playbackSuppressionReason);

    /**
     * loadedPeriods is a raw List, so its element type is not checked at compile time.
     */
    void onLoadedPeriods(List loadedPeriods, r_2.b_2 selectedPeriod);

    void notifySeekStarted();
}
